/*
 * Declares a merchant-list pair: Presenter loads merchants for a user id, and View2 receives an
 * error or a List of MerchantEntity.DataBean.
 */
package contract;

import com.melvoria.housekeeper.base.BasePresenter2;
import com.melvoria.housekeeper.base.BaseView;
import com.melvoria.housekeeper.mvp.model.entities.MerchantEntity;

import java.util.List;

public interface MerchantContract {
    interface View2 extends BaseView {
        void showError(String error);

        void showMerchants(List<MerchantEntity.DataBean> data);
    }

    interface Presenter extends BasePresenter2<View2> {
        void loadMerchants(String userId);
    }

}
