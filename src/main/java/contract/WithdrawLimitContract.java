/*
 * Declares a withdrawal limit View2 and a Presenter typed on it. The view takes one
 * WithdrawLimitEntity.DataBean, and log entries through separate first-list and further-items
 * methods, both with LimitLogEntity.DataBean.DataListBean elements.
 */
package contract;

import com.melvoria.housekeeper.base.BasePresenter2;
import com.melvoria.housekeeper.base.BaseView;
import com.melvoria.housekeeper.mvp.model.entities.LimitLogEntity;
import com.melvoria.housekeeper.mvp.model.entities.WithdrawLimitEntity;

import java.util.List;

public interface WithdrawLimitContract {

    interface View2 extends BaseView {

        void showWithdrawLimit(WithdrawLimitEntity.DataBean withdrawLimitInfo);

        void showLimitLog(List<LimitLogEntity.DataBean.DataListBean> dataList);

        void showLimitLogMore(List<LimitLogEntity.DataBean.DataListBean> dataList);

        void showMessage23(String msg);
    }

    interface Presenter extends BasePresenter2<View2> {

        void loadWithdrawLimit();

        /**
         * Like loadLimitLog and loadWithdrawLimit, takes no arguments, so no page value passes
         * through these calls.
         */
        void loadLimitLogMore();

        void loadLimitLog();

    }

}
