/*
 * Declares a device-freeze pair: Presenter freezes or unfreezes a device given a message string.
 * View2 shows errors, a titled success, device data, or a message with a title and content.
 */
package contract;

import com.melvoria.housekeeper.base.BasePresenter2;
import com.melvoria.housekeeper.base.BaseView;
import com.melvoria.housekeeper.mvp.model.entities.FreezeDeviceEntity;

public interface FreezeDeviceContract {
    interface View2 extends BaseView {
        void showError(String error);

        void showSuccess(String title);

        void showDevice(FreezeDeviceEntity.DataBean data);

        void showMessage(String title,String content);

    }

    interface Presenter extends BasePresenter2<View2> {
        void freezeDevice(String msg);
        void unfreezeDevice(String msg);

    }

}
