/*
 * Declares a related-device pair: Presenter loads devices with no arguments, and View2 gets an
 * error string or an ArrayList of RelateDeviceEntity.DataBean.
 */
package contract;

import com.melvoria.housekeeper.base.BasePresenter2;
import com.melvoria.housekeeper.base.BaseView;
import com.melvoria.housekeeper.mvp.model.entities.RelateDeviceEntity;

import java.util.ArrayList;

public interface RelateDeviceContract {
    interface View2 extends BaseView {
        void showError(String error);

        void showDevices(ArrayList<RelateDeviceEntity.DataBean> data);
    }

    interface Presenter extends BasePresenter2<View2> {
        void loadDevices();
    }

}
