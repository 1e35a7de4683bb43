/*
 * Declares a deal-total pair whose Presenter loads totals with no arguments and whose View2 gets
 * either an error string or a DealTotalEntity.DataBean.
 */
package contract;

import com.melvoria.housekeeper.base.BasePresenter2;
import com.melvoria.housekeeper.base.BaseView;
import com.melvoria.housekeeper.mvp.model.entities.DealTotalEntity;

public interface DealTotalContract {
    interface View2 extends BaseView {
        void showError(String error);

        void showDealTotal(DealTotalEntity.DataBean data);
    }

    interface Presenter extends BasePresenter2<View2> {
        void loadDealTotal();
    }

}
