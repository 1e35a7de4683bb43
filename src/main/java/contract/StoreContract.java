/*
 * Declares a store pair: Presenter loads stores for a user id, and View2 gets an error or a List
 * of StoreEntity.DataBean.
 */
package contract;

import com.melvoria.housekeeper.base.BasePresenter2;
import com.melvoria.housekeeper.base.BaseView;
import com.melvoria.housekeeper.mvp.model.entities.StoreEntity;

import java.util.List;

public interface StoreContract {
    interface View2 extends BaseView {
        void showError(String error);

        void showStores(List<StoreEntity.DataBean> data);
    }

    interface Presenter extends BasePresenter2<View2> {
        void loadStores(String userId);
    }
}
