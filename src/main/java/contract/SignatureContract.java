/*
 * Declares a signature View2 that receives a RateEntity.DataBean, a SignatureEntity.DataBean or an
 * upload error message, and a Presenter typed on it whose three requests all take no arguments.
 */
package contract;

import com.melvoria.housekeeper.base.BasePresenter2;
import com.melvoria.housekeeper.base.BaseView;
import com.melvoria.housekeeper.mvp.model.entities.RateEntity;
import com.melvoria.housekeeper.mvp.model.entities.SignatureEntity;

public interface SignatureContract {

    interface View2 extends BaseView {

        void showRate(RateEntity.DataBean rateinfo);

        void showUploadError(String msg);

        void showSignature(SignatureEntity.DataBean signatureinfo);
    }

    interface Presenter extends BasePresenter2<View2> {

        void loadRate();

        void loadSignature();

        void submitSignature();
    }
}
