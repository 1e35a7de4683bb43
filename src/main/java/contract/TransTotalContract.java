/*
 * Declares a transaction-total pair. Presenter loads totals from eight string filters: shop, date
 * range, transaction type, pay type, isBalance, dealsCode and agent id. View2 gets an error or a
 * TransTotalEntity.DataBean.
 */
package contract;

import com.melvoria.housekeeper.base.BasePresenter2;
import com.melvoria.housekeeper.base.BaseView;
import com.melvoria.housekeeper.mvp.model.entities.TransTotalEntity;

public interface TransTotalContract {
    interface View2 extends BaseView {
        void showError(String error);

        void showTransTotal(TransTotalEntity.DataBean data);
    }

    interface Presenter extends BasePresenter2<View2> {
        void loadTransTotal(String shopId,String dateFrom,String dateTo,String transType,String payType,String isBalance,String dealsCode,String agentId);
    }

}
