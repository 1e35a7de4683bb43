/*
 * Declares a repair-reason pair: Presenter loads reasons given a search string, and View2 gets an
 * error or an ArrayList of RepairReasonEntity.DataBean.
 */
package contract;

import com.melvoria.housekeeper.base.BasePresenter2;
import com.melvoria.housekeeper.base.BaseView;
import com.melvoria.housekeeper.mvp.model.entities.RepairReasonEntity;

import java.util.ArrayList;

public interface RepairReasonContract {
    interface View2 extends BaseView {
        void showError(String msg);
        void showReasons(ArrayList<RepairReasonEntity.DataBean> data);

    }

    interface Presenter extends BasePresenter2<View2> {
        void loadReasons(String search);

    }

}
