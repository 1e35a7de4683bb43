/*
 * Declares a View2 that receives one OrginTradDetailEntity.DataBean or a message string, and a
 * Presenter typed on it whose request takes a realorderid and an ordertype.
 */
package contract;

import com.melvoria.housekeeper.base.BasePresenter2;
import com.melvoria.housekeeper.base.BaseView;
import com.melvoria.housekeeper.mvp.model.entities.OrginTradDetailEntity;

public interface OrderTradeContract {

    interface View2 extends BaseView {

        void showTradeDetail(OrginTradDetailEntity.DataBean trandetailinfo);

        void showMessage15(String msg);
    }

    interface Presenter extends BasePresenter2<View2> {

        void loadTradeDetail(String realorderid, String ordertype);

    }
}
