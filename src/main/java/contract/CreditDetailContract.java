/*
 * Declares a View2 that receives one CreditDetailEntity.DataBean or a message string, and a
 * Presenter typed on that View2 whose single request takes an id.
 */
package contract;

import com.melvoria.housekeeper.base.BasePresenter2;
import com.melvoria.housekeeper.base.BaseView;
import com.melvoria.housekeeper.mvp.model.entities.CreditDetailEntity;

public interface CreditDetailContract {


    interface View2 extends BaseView {

        void showCreditDetail(CreditDetailEntity.DataBean detailinfo);

        void showMessage10(String msg);
    }

    interface Presenter extends BasePresenter2<View2> {

        void loadCreditDetail(String id);

    }

}
