/*
 * Declares a pair that loads deals by user id, object id and date. View2 receives a
 * DealDetailEntity.DataBean through showDeal or an error message.
 */
package contract;

import com.melvoria.housekeeper.base.BasePresenter2;
import com.melvoria.housekeeper.base.BaseView;
import com.melvoria.housekeeper.mvp.model.entities.DealDetailEntity;

public interface DealDetailListContract {
    interface View2 extends BaseView {
        void showError(String msg);
        void showDeal(DealDetailEntity.DataBean dataBean);

    }

    interface Presenter extends BasePresenter2<View2> {
        void loadDeals(String userId,String objId,String date);
    }

}
