/*
 * Drives the app under Robolectric from the splash screen through login and account choice to a
 * main screen. It checks which screen each step starts, the merchant number left in LoginSession,
 * and the toasts and dialogs shown along the way. Screens are stepped through with the helpers
 * inherited from AppTest, while server.store holds the records the tests read or change, such as
 * SMS codes and the appVersion setting.
 */
package com.melvoria.housekeeper.start;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melvoria.housekeeper.AppTest;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.ui.activity.MainActivity;
import com.melvoria.housekeeper.ui.activity.NewMainActivity;
import com.melvoria.housekeeper.ui.activity.OldMainActivity;
import com.melvoria.housekeeper.ui.activity.home.WebActivity;
import com.melvoria.housekeeper.ui.activity.spalsh.SplashActivity;
import com.melvoria.housekeeper.ui.activity.usercenter.LoginActivity;
import com.melvoria.housekeeper.ui.activity.usercenter.UsersActivity;
import com.melvoria.housekeeper.utils.PreferenceStore;
import com.melvoria.housekeeper.view.UpdateDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.common.LoginSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start chain: launcher, login, account choice, main screen.
 */
public class StartTest extends AppTest {

    @Test
    public void launcherWithoutLoginShowsLogin() {
        // With no login step before it, the splash screen is expected to lead to the login screen;
        // the hint label's text shows that the login layout is the one inflated.
        SplashActivity splash = start(SplashActivity.class);
        LoginActivity login = next(splash, LoginActivity.class);
        assertEquals("账号", ((TextView) login.findViewById(R.id.tv_hint_acc)).getText().toString());
    }

    @Test
    public void loginWithOneAccountEntersMainScreen() {
        // The demo user owns a single merchant, so the account screen is expected to move on
        // without a pick, once its request ends.
        LoginActivity login = login("demo", "demo1234");
        UsersActivity users = next(login, UsersActivity.class);
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());   // the account request's loading dialog ends
        MainActivity main = next(users, MainActivity.class);
        next(main, NewMainActivity.class);
        assertEquals("M100001", LoginSession.getLoginData().getMerchantNo());
        // The login screen must be finishing, so that Back from the main screen does not return to
        // it.
        assertTrue(login.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheServerMessageAndStays() {
        LoginActivity login = login("demo", "wrong");
        // The refusal arrives asynchronously, so the toast is waited for; no started activity
        // afterwards shows that the login screen stayed.
        waitUntil(() -> lastToast() != null);
        assertEquals("用户名或密码错误", lastToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void chosenAccountBecomesTheSession() {
        OldMainActivity main = chainOldMain();
        // M100002 shows that the chosen account, not the first one, became the session.
        assertEquals("M100002", LoginSession.getLoginData().getMerchantNo());
        // After login the unsigned merchant is asked to sign
        clickDialog("现在去签约");
        // A one-element array, because the lambda may only capture effectively final locals; it
        // carries the started intent out of the wait.
        Intent[] sign = new Intent[1];
        waitUntil(() -> (sign[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(WebActivity.class.getName(), sign[0].getComponent().getClassName());
        // The sign page URL is the server base URL plus esign/ and the merchant number, here
        // server.url() + "esign/M100002".
        assertEquals(server.url() + "esign/M100002", sign[0].getStringExtra("url"));
    }

    @Test
    public void newerVersionIsAnnouncedOnAStartWithASavedSession() {
        loggedIn();
        // A saved showVersion of old steers the start to OldMainActivity, as the chain of next
        // calls below expects.
        PreferenceStore.putPreference("showVersion", "old");
        JsonObject latest = server.store.setting("appVersion");
        latest.addProperty("appVersion", "1.1");
        // The setting object is changed in place, so finally puts 1.0 back even when the dialog
        // never shows and the wait fails.
        try {
            next(next(start(SplashActivity.class), MainActivity.class), OldMainActivity.class);
            waitUntil(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        } finally {
            latest.addProperty("appVersion", "1.0");
        }
    }

    @Test
    public void smsCodeLogsIn() {
        LoginActivity login = next(start(SplashActivity.class), LoginActivity.class);
        click(login, R.id.tv_login_code);
        type(login, R.id.et_phone, "13800000001");
        click(login, R.id.tv_num_code);
        // The code is read back from the smsCodes record, so the test types the same code the
        // phone would receive.
        waitUntil(() -> server.store.find("smsCodes", "phone", "13800000001") != null);
        type(login, R.id.et_auth_code, server.store.find("smsCodes", "phone", "13800000001").get("code").getAsString());
        click(login, R.id.cb_agree);
        click(login, R.id.btn_login);
        next(login, UsersActivity.class);
    }
}
