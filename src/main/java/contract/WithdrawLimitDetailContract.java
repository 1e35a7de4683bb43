/*
 * Declares a View2 that receives one WithdrawLimitDetailBean.DataBean or a message string, and a
 * Presenter typed on it whose single request takes a tixianId.
 */
package contract;

import com.melvoria.housekeeper.base.BasePresenter2;
import com.melvoria.housekeeper.base.BaseView;
import com.melvoria.housekeeper.mvp.model.entities.WithdrawLimitDetailBean;

public interface WithdrawLimitDetailContract {

    interface View2 extends BaseView {

        void showWithdrawLimitDetail(WithdrawLimitDetailBean.DataBean limitdetail);

        void showMessage22(String msg);
    }

    interface Presenter extends BasePresenter2<View2> {

        void loadWithdrawLimitDetail(String tixianId);

    }

}
