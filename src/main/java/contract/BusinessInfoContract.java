/*
 * Declares a business-info pair. Presenter submits, uploads an image from a file path, and saves a
 * phone, licence and name. It reports back through View2.
 */
package contract;

import com.melvoria.housekeeper.base.BasePresenter2;
import com.melvoria.housekeeper.base.BaseView;
import com.melvoria.housekeeper.mvp.model.entities.BusinessInfoEntity;

import java.util.List;

public interface BusinessInfoContract {

    interface View2 extends BaseView{
        void showBusinessInfo(List<BusinessInfoEntity.DataBean> data);
        /**
         * Separate error callbacks for submit, upload and save let the view tell apart which step
         * failed.
         */
        void showSubmitError(String message);
        void showUploadError(String message);

        void showSaveError(String message);

        void showSaved();
    }

    interface Presenter extends BasePresenter2<View2>{
        void submit();
        void uploadImage(String path);
        void saveBusinessInfo(String phone,String licence,String name);
    }
}
