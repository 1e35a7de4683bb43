package com.melvoria.housekeeper.start;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvoria.housekeeper.AppTest;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.ui.activity.MainActivity;
import com.melvoria.housekeeper.ui.activity.NewMainActivity;
import com.melvoria.housekeeper.ui.activity.spalsh.SplashActivity;
import com.melvoria.housekeeper.ui.activity.usercenter.LoginActivity;
import com.melvoria.housekeeper.ui.activity.usercenter.UsersActivity;

import org.junit.Test;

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
        SplashActivity splash = start(SplashActivity.class);
        LoginActivity login = next(splash, LoginActivity.class);
        assertEquals("账号", ((TextView) login.findViewById(R.id.tv_hint_acc)).getText().toString());
    }

    @Test
    public void loginWithOneAccountEntersMainScreen() {
        LoginActivity login = login("demo", "demo1234");
        UsersActivity users = next(login, UsersActivity.class);
        MainActivity main = next(users, MainActivity.class);
        next(main, NewMainActivity.class);
        assertEquals("M100001", LoginSession.getLoginData().getMerchantNo());
        assertTrue(login.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheServerMessageAndStays() {
        LoginActivity login = login("demo", "wrong");
        waitUntil(() -> lastToast() != null);
        assertEquals("用户名或密码错误", lastToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void chosenAccountBecomesTheSession() {
        UsersActivity users = next(login("chain", "chain1234"), UsersActivity.class);
        RecyclerView list = users.findViewById(R.id.recycler_view);
        waitUntil(() -> list.getAdapter().getItemCount() == 3);  // the search header and two accounts
        row(list, 2).performClick();
        next(users, MainActivity.class);
        assertEquals("M100002", LoginSession.getLoginData().getMerchantNo());
    }

    @Test
    public void smsCodeLogsIn() {
        LoginActivity login = next(start(SplashActivity.class), LoginActivity.class);
        click(login, R.id.tv_login_code);
        type(login, R.id.et_phone, "13800000001");
        click(login, R.id.tv_num_code);
        waitUntil(() -> server.store.find("smsCodes", "phone", "13800000001") != null);
        type(login, R.id.et_auth_code, server.store.find("smsCodes", "phone", "13800000001").get("code").getAsString());
        click(login, R.id.cb_agree);
        click(login, R.id.btn_login);
        next(login, UsersActivity.class);
    }
}
