/*
 * Declares a credit log View2 and a Presenter typed on it. The view takes a first list and further
 * items through separate methods, both with CreditLogEntity.DataBean.DataListBean elements.
 */
package contract;

import com.melvoria.housekeeper.base.BasePresenter2;
import com.melvoria.housekeeper.base.BaseView;
import com.melvoria.housekeeper.mvp.model.entities.CreditLogEntity;

import java.util.List;

public interface CreditLogContract {

    interface View2 extends BaseView {

        void showCreditLogMore(List<CreditLogEntity.DataBean.DataListBean> logInfo);

        void showCreditLog(List<CreditLogEntity.DataBean.DataListBean> logInfo);

        void showMessage11(String msg);

        /**
         * The only View2 method here that returns a value, and no Presenter method takes a type
         * argument.
         */
        int getType();
    }

    interface Presenter extends BasePresenter2<View2> {

        void searchCreditLog(String user, String pd);

        void loadCreditLogMore();

        void loadCreditLog();
    }
}
