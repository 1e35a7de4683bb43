/*
 * Declares a switch View2 and a Presenter typed on it; the view takes the state as a boolean,
 * while the Presenter takes status as a string.
 */
package contract;

import com.melvoria.housekeeper.base.BasePresenter2;
import com.melvoria.housekeeper.base.BaseView;

public interface SwitchContract {

    interface View2 extends BaseView {

        /**
         * Sets the state directly from a boolean, whereas showSwitchOn and showSwitchOff carry no
         * value.
         */
        void setSwitchState(boolean check);

        void showSwitchOn();

        void showSwitchOff();
    }

    interface Presenter extends BasePresenter2<View2> {

        void loadSwitchStatus(String pageSize);

        void updateSwitch(String status);

        void saveSwitch(String status);

    }

}
