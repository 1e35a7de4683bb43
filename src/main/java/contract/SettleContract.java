/*
 * Declares a settlement View2 that receives a SettleEntity.DataBean, a
 * SettleTimerInfoEntity.DataBean or a message, and a Presenter typed on it whose loads take a
 * shopId or a mode.
 */
package contract;

import com.melvoria.housekeeper.base.BasePresenter2;
import com.melvoria.housekeeper.base.BaseView;
import com.melvoria.housekeeper.mvp.model.entities.SettleEntity;
import com.melvoria.housekeeper.mvp.model.entities.SettleTimerInfoEntity;

public interface SettleContract {
    interface View2 extends BaseView {
        void showMessage24(String msg);

        void showSettle(SettleEntity.DataBean sttleinfo);

        void showSettleTimer(SettleTimerInfoEntity.DataBean settlemoneyinfo);

    }

    interface Presenter extends BasePresenter2<View2> {

        void loadSettle(String shopId);

        void loadSettleTimer(String mode);


    }
}
