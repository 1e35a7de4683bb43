/*
 * Declares a device View2 and a Presenter typed on it. The view has one show method for each
 * entity type it accepts (Device, DeviceDetailEntity and ApplyPosEntity data beans), plus a
 * message method and a no-argument hideLoading3.
 */
package contract;

import com.melvoria.housekeeper.base.BasePresenter2;
import com.melvoria.housekeeper.base.BaseView;
import com.melvoria.housekeeper.mvp.model.entities.ApplyPosEntity;
import com.melvoria.housekeeper.mvp.model.entities.Device;
import com.melvoria.housekeeper.mvp.model.entities.DeviceDetailEntity;

public interface DeviceContract {
    interface View2 extends BaseView {
        void showMessage7(String msg);

        void hideLoading3();

        void showDevice(Device.DataBean deviceInfo);

        void showDeviceDetail(DeviceDetailEntity.DataBean deviceDetail);

        void showApplyPos(ApplyPosEntity.DataBean applyPosInfo);
    }

    interface Presenter extends BasePresenter2<View2> {
        /**
         * pageSize is passed as a String, as is every other argument in this contract.
         */
        void loadDeviceList(String pageSize);

        void loadDeviceDetail(String snno);

        void loadApplyPos();

        void loadDeviceTypes();
    }
}
