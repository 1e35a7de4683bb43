/*
 * Declares a View2 that receives one CreditSZDetailEntity.DataBean or a message string, and a
 * Presenter typed on it whose single request takes a realorderid.
 */
package contract;

import com.melvoria.housekeeper.base.BasePresenter2;
import com.melvoria.housekeeper.base.BaseView;
import com.melvoria.housekeeper.mvp.model.entities.CreditSZDetailEntity;

public interface CreditSzDetailContract {


    interface View2 extends BaseView {

        void showCreditSzDetail(CreditSZDetailEntity.DataBean sZdetailinfo);

        void showMessage12(String msg);
    }

    interface Presenter extends BasePresenter2<View2> {

        void loadCreditSzDetail(String realorderid);

    }
}
