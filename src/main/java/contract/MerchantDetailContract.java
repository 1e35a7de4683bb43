/*
 * Declares a merchant-detail pair. Presenter loads a merchant's detail and its contacts by the
 * same merchant number in two separate calls. Each call is answered through its own View2
 * callback, and both share one error callback.
 */
package contract;

import com.melvoria.housekeeper.base.BasePresenter2;
import com.melvoria.housekeeper.base.BaseView;
import com.melvoria.housekeeper.mvp.model.entities.ContactsEntity;
import com.melvoria.housekeeper.mvp.model.entities.MerDetailEntity;

import java.util.ArrayList;

public interface MerchantDetailContract {
    interface View2 extends BaseView {
        void showError(String error);

        void showDetail(MerDetailEntity.DataBean data);

        void showContacts(ArrayList<ContactsEntity.DataBean> data);
    }

    interface Presenter extends BasePresenter2<View2> {
        void loadDetail(String merchantNo);

        void loadContacts(String merchantNo);

    }

}
