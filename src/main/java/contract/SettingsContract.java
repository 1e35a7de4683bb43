/*
 * Declares a settings pair: Presenter toggles notifications, logs out, and updates the avatar from
 * a path or updates the name. View2 has callbacks for the notify state, logout, avatar and name,
 * plus one shared error callback.
 */
package contract;

import com.melvoria.housekeeper.base.BasePresenter2;
import com.melvoria.housekeeper.base.BaseView;

public interface SettingsContract {
    interface View2 extends BaseView {
        void showNotifyState(boolean open);

        void showError8(String msg);

        void showLogoutSuccess();

        void showAvatarUpdated();

        void showNameUpdated();

    }

    interface Presenter extends BasePresenter2<View2> {
        void setNotify(boolean isChecked);

        void logout();

        void updateAvatar(String path);

        void updateName(String name);
    }

}
