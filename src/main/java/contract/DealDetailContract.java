/*
 * Declares a deal-detail pair: Presenter loads one deal by its string id, and View2 shows either
 * an error message or that deal's DealDetailEntity.DataBean.
 */
package contract;

import com.melvoria.housekeeper.base.BasePresenter2;
import com.melvoria.housekeeper.base.BaseView;
import com.melvoria.housekeeper.mvp.model.entities.DealDetailEntity;

public interface DealDetailContract {
    interface View2 extends BaseView {
        void showError(String msg);
        void showDealDetail(DealDetailEntity.DataBean dataBean);
    }

    interface Presenter extends BasePresenter2<DealDetailContract.View2> {
        void loadDealDetail(String dealId);
    }
}
