package app.common;

import com.melvoria.housekeeper.mvp.model.entities.LoginEntity;
import com.melvoria.housekeeper.utils.PreferenceStore;

/**
 * The merchant account the app currently acts as: the one picked after login, kept in the
 * preferences so that it survives a restart.
 */
public class LoginSession {

    /** The customer-service phone of the current merchant, once the contacts have been loaded. */
    public static String servicePhone;

    /**
     * Null when nobody is logged in.
     */
    public static LoginEntity.DataBean getLoginData() {
        return (LoginEntity.DataBean) PreferenceStore.readSerializable(AppConfig.loginInfoKey);
    }

    public static void saveLoginData(LoginEntity.DataBean data) {
        PreferenceStore.putSerializable(AppConfig.loginInfoKey, data);
    }

    public static void clearLoginData() {
        PreferenceStore.remove(AppConfig.loginInfoKey);
        servicePhone = null;
    }
}
