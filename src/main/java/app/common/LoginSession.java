/*
 * Keeps the chosen merchant login in memory and in the preferences under AppConfig.loginInfoKey;
 * getLoginData loads it lazily, saveLoginData writes both copies and clearLoginData drops both
 * plus the cached service phone.
 */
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

    /** Read from the preferences once, then kept, so that callers' changes to it hold until saved. */
    private static LoginEntity.DataBean loginData;

    /**
     * Null when nobody is logged in.
     */
    public static LoginEntity.DataBean getLoginData() {
        // While the preferences give null, loginData stays null and the next call reads them
        // again.
        if (loginData == null) {
            loginData = (LoginEntity.DataBean) PreferenceStore.readSerializable(AppConfig.loginInfoKey);
        }
        return loginData;
    }

    public static void saveLoginData(LoginEntity.DataBean data) {
        loginData = data;
        PreferenceStore.putSerializable(AppConfig.loginInfoKey, data);
    }

    public static void clearLoginData() {
        loginData = null;
        PreferenceStore.remove(AppConfig.loginInfoKey);
        // Cleared with the login so the next merchant does not show the previous one's phone.
        servicePhone = null;
    }
}
