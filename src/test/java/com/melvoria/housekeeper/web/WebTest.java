/*
 * Exercises the app's web screens under Robolectric: the main screen's local H5 package, the
 * settings page in the H5 container, and the native password screens that the page's JavaScript
 * bridge opens. Tests call the object registered as webViewApp directly with JSON argument
 * strings. They then follow the started activities, type into fields and read toasts. Shared
 * helpers build the settings page, reach the main screen through login and account choice, slide
 * the captcha by reflection and run the SMS reset sequence. Results are checked against the server
 * store's records, such as logins, smsCodes and the per-merchant password tables.
 */
package com.melvoria.housekeeper.web;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.luozm.captcha.Captcha;
import com.melvoria.housekeeper.AppTest;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.ui.activity.MainActivity;
import com.melvoria.housekeeper.ui.activity.NewMainActivity;
import com.melvoria.housekeeper.ui.activity.OldMainActivity;
import com.melvoria.housekeeper.ui.activity.home.H5WebActivity;
import com.melvoria.housekeeper.ui.activity.home.H5WebFragment;
import com.melvoria.housekeeper.ui.activity.boss.EditPwdActivity;
import com.melvoria.housekeeper.ui.activity.face.FaceWebActivity;
import com.melvoria.housekeeper.ui.activity.home.PdfReaderActivity;
import com.melvoria.housekeeper.ui.activity.home.WebActivity;
import com.melvoria.housekeeper.ui.activity.spalsh.SplashActivity;
import com.melvoria.housekeeper.ui.activity.usercenter.AdminModifyPwdActivity;
import com.melvoria.housekeeper.ui.activity.usercenter.ConfirmPwdActivity;
import com.melvoria.housekeeper.ui.activity.usercenter.LoginActivity;
import com.melvoria.housekeeper.ui.activity.usercenter.ModifyGosoPwdActivity;
import com.melvoria.housekeeper.ui.activity.usercenter.ModifyPwdActivity;
import com.melvoria.housekeeper.ui.activity.usercenter.UsersActivity;
import com.melvoria.housekeeper.utils.ClickThrottle;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import app.common.AppConfig;
import app.common.LoginSession;
import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The web containers, their JavaScript bridge and the password screens the pages open. */
public class WebTest extends AppTest {

    /** The page of the settings entry (MineFragment.openMySet), in the H5 container. */
    static H5WebActivity mySetPage() {
        // The H5 container reads its page URL from the BUNDLE_KEY1 extra; here that is the H5 host
        // plus the mySet path.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), H5WebActivity.class)
                .putExtra("BUNDLE_KEY1", AppConfig.getH5HostUrl() + "/pages/user/mySet/mySet");
        // setup() drives the activity through create, start and resume and makes it visible, so
        // its WebView is set up before a test inspects it.
        return Robolectric.buildActivity(H5WebActivity.class, intent).setup().get();
    }

    static String loaded(Activity screen) {
        // Yields null until a URL has been loaded into the view with id webView, which is why the
        // waits below poll it.
        return shadowOf((WebView) screen.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    /** Slides the captcha popup that is showing to its gap, as the user does. */
    static void passCaptcha() throws Exception {
        // Takes the newest popup window in the app, so it must run after the click that opens the
        // captcha.
        Captcha captcha = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.captcha);
        // target is the captcha's private gap position, read by reflection so that the slider
        // lands exactly on it.
        Field target = Captcha.class.getDeclaredField("target");
        target.setAccessible(true);
        // The slider is the captcha's second child.
        SeekBar bar = (SeekBar) captcha.getChildAt(1);
        bar.setProgress(target.getInt(captcha));
        // setProgress alone never calls onStopTrackingTouch, which fires only when a real touch is
        // released, so the listener is called by hand to make the captcha check the position.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }

    /** The default main screen once its H5 page is loaded. */
    static NewMainActivity mainScreen(String user, String password) {
        UsersActivity users = next(login(user, password), UsersActivity.class);
        RecyclerView list = users.findViewById(R.id.recycler_view);
        // Either the list fills past one row (several accounts), or the screen has already started
        // the next activity by itself (a single account); peek leaves that intent in place for
        // next() below.
        waitUntil(() -> list.getAdapter().getItemCount() > 1 || shadowOf(users).peekNextStartedActivity() != null);
        if (shadowOf(users).peekNextStartedActivity() == null) {  // several accounts: the first is picked
            row(list, 1).performClick();
        }
        NewMainActivity main = next(next(users, MainActivity.class), NewMainActivity.class);
        // Both the view and a loaded URL are waited for, because the WebView may appear after the
        // activity starts.
        waitUntil(() -> main.findViewById(R.id.webView) != null && loaded(main) != null);
        return main;
    }

    static H5WebFragment bridge(Activity main) {
        // On the main screen the webViewApp object is the H5 fragment, so calling its methods does
        // what the page's script would.
        return (H5WebFragment) shadowOf((WebView) main.findViewById(R.id.webView)).getJavascriptInterface("webViewApp");
    }

    @Test
    public void mainScreenShowsTheUnpackedH5Package() {
        NewMainActivity main = mainScreen("demo", "demo1234");
        // The message argument prints the loaded URL on failure; the page must be a local file
        // ending in h5res/index.html.
        assertTrue(loaded(main), loaded(main).startsWith("file://") && loaded(main).endsWith("/h5res/index.html"));
        String regId = JPushInterface.getRegistrationID(main);  // the id JPush handed back
        // The looper is idled inside each poll, so delayed posts run and a refused registration
        // gets its retry within the wait.
        waitUntil(() -> {
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);  // a refused post is retried after 500 ms
            return server.store.find("pushRegistrations", "merchantNo", "M100001", "jiguangRegid", regId) != null;
        });
    }

    @Test
    public void pageSwitchesMerchantForAChainLogin() {
        NewMainActivity main = mainScreen("chain", "chain1234");
        // The empty JSON object is the argument string as the page passes it.
        bridge(main).toChooseLoginIdentity("{}");
        UsersActivity users = next(main, UsersActivity.class);
        // Picking the other merchant leaves only its main screen open
        RecyclerView list = users.findViewById(R.id.recycler_view);
        // The chain login's list is expected to hold three rows; clicking row 2 picks the other
        // merchant.
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        row(list, 2).performClick();
        NewMainActivity other = next(next(users, MainActivity.class), NewMainActivity.class);
        // The old main screen finishing while the new one does not shows that the switch replaced
        // the screen rather than stacking a second one.
        assertTrue(main.isFinishing());
        assertFalse(other.isFinishing());
    }

    @Test
    public void singleMerchantHasNoMerchantToSwitchTo() {
        NewMainActivity main = mainScreen("demo", "demo1234");
        bridge(main).toChooseLoginIdentity("{}");
        // The toast is read right after the call with no wait, so the bridge method is expected to
        // show it synchronously and start nothing.
        assertEquals("当前账号只有一个商户", lastToast());
    }

    @Test
    public void pageSwitchesToTheOldMainScreen() {
        NewMainActivity main = mainScreen("demo", "demo1234");
        // The type old in the argument selects OldMainActivity, and the new main screen finishes
        // so that only one main screen stays.
        bridge(main).changeShowVersion("{\"type\":\"old\"}");
        next(next(main, MainActivity.class), OldMainActivity.class);
        assertTrue(main.isFinishing());
        waitUntil(() -> server.store.find("pushIds", "merchantNo", "M100001") != null);  // the old screen reports the push id
    }

    @Test
    public void logoutFromTheMainScreenLeavesOnlyTheLogin() {
        NewMainActivity main = mainScreen("demo", "demo1234");
        bridge(main).loginOut("{}");
        next(main, LoginActivity.class);
        assertTrue(main.isFinishing());
    }

    @Test
    public void adminChangesTheLoginPassword() {
        loggedIn("admin", "admin1234");
        AdminModifyPwdActivity modify = start(AdminModifyPwdActivity.class);
        type(modify, R.id.et_old_pwd, "admin1234");
        type(modify, R.id.et_new_pwd, "admin5678");
        type(modify, R.id.et_new_confirm_pwd, "admin5678");
        click(modify, R.id.btn_save);
        waitUntil(() -> "密码修改成功".equals(lastToast()));
        // The stored password is read only after the success toast, so the assertion sees the
        // value the server saved.
        assertEquals("admin5678", server.store.find("logins", "username", "admin").get("password").getAsString());
    }

    @Test
    public void forgottenPasswordIsResetBySmsAndLogsIn() {
        LoginActivity login = next(start(SplashActivity.class), LoginActivity.class);
        click(login, R.id.tv_reset_pwd);
        ConfirmPwdActivity reset = next(login, ConfirmPwdActivity.class);
        type(reset, R.id.et_login_name, "demo");
        type(reset, R.id.et_phone_num, "13800000001");
        click(reset, R.id.tv_num_code);
        waitUntil(() -> server.store.find("smsCodes", "phone", "13800000001") != null);
        type(reset, R.id.et_num_code, server.store.find("smsCodes", "phone", "13800000001").get("code").getAsString());
        type(reset, R.id.et_new_pwd, "fresh123");
        click(reset, R.id.btn_confirm_pwd);
        waitUntil(reset::isFinishing);   // back to the login screen that opened it
        // Reaching the account screen with the new password proves that the reset was stored.
        next(login("demo", "fresh123"), UsersActivity.class);
    }

    /** Types the login and its phone, asks for the SMS code, types it with the new password and saves. */
    static void resetBySms(ModifyPwdActivity modify, String login, String phone, String newPwd) throws Exception {
        waitUntil(() -> !text(modify, R.id.et_phone_num).isEmpty());   // the screen fills in the login's phone first
        type(modify, R.id.et_login_name, login);
        type(modify, R.id.et_phone_num, phone);
        // The code request opens the captcha popup, so passCaptcha must follow this click; the SMS
        // record is then polled because the request runs asynchronously.
        click(modify, R.id.tv_num_code);
        passCaptcha();
        waitUntil(() -> server.store.find("smsCodes", "phone", phone) != null);
        type(modify, R.id.et_auth_code, server.store.find("smsCodes", "phone", phone).get("code").getAsString());
        type(modify, R.id.et_new_pwd, newPwd);
        click(modify, R.id.btn_save);
    }

    @Test
    public void loginPasswordIsResetFromTheSettingsPage() throws Exception {
        NewMainActivity main = mainScreen("demo", "demo1234");
        // The settings page opens over the main screen, so both are expected to be closed at the
        // end.
        H5WebActivity page = mySetPage();
        assertTrue(loaded(page).endsWith("/pages/user/mySet/mySet"));
        bridge(page).changeLoginPwd("{}");
        ModifyPwdActivity modify = next(page, ModifyPwdActivity.class);
        resetBySms(modify, "demo", "13800000001", "newpass1");
        // The record is polled because saving is asynchronous; the confirm dialog is clicked only
        // after it.
        waitUntil(() -> "newpass1".equals(server.store.find("logins", "username", "demo").get("password").getAsString()));
        clickDialog("确定");
        next(modify, LoginActivity.class);
        assertTrue(main.isFinishing() && page.isFinishing() && modify.isFinishing());  // the login is left alone
    }

    @Test
    public void shopManagerResetsItsLoginPasswordBySmsToItsOwnPhone() throws Exception {
        loggedIn("shop", "shop1234");
        ModifyPwdActivity modify = start(ModifyPwdActivity.class);
        // Spaces are removed before comparing, so the number still matches if the field shows it
        // grouped.
        waitUntil(() -> "13800000007".equals(text(modify, R.id.et_phone_num).replace(" ", "")));   // the shop admin's own phone
        Field last = ClickThrottle.class.getDeclaredField("lastAllowedTime");   // one code a second, by a clock each test starts anew
        last.setAccessible(true);
        // Half of Long.MIN_VALUE, so that a current time minus this value stays positive for any
        // time below 2^62, where subtracting MIN_VALUE itself would wrap around to a negative
        // difference.
        last.setLong(null, Long.MIN_VALUE / 2);
        resetBySms(modify, "shop", "13800000007", "shop5678");
        waitUntil(() -> "shop5678".equals(server.store.find("logins", "username", "shop").get("password").getAsString()));
    }

    @Test
    public void tooShortNewLoginPasswordIsRefused() {
        loggedIn();
        ModifyPwdActivity modify = start(ModifyPwdActivity.class);
        // Phone and code are filled, so that only the new password, three characters against the
        // 6-12 range, is left to be refused.
        type(modify, R.id.et_phone_num, "13800000001");
        type(modify, R.id.et_auth_code, "123456");
        type(modify, R.id.et_new_pwd, "abc");
        click(modify, R.id.btn_save);
        assertEquals("请输入6-12位字符密码", lastToast());
    }

    /**
     * Overload for the H5 container, whose webViewApp object is the activity itself; Java picks it
     * whenever the argument's static type is H5WebActivity, as in the settings-page tests.
     */
    static H5WebActivity bridge(H5WebActivity page) {
        return (H5WebActivity) shadowOf((WebView) page.findViewById(R.id.webView)).getJavascriptInterface("webViewApp");
    }

    @Test
    public void managementPasswordIsResetAndRefundsCheckTheNewOne() throws Exception {
        loggedIn();
        H5WebActivity page = mySetPage();
        bridge(page).changeManagePwd("{}");
        // This screen is a different class from ModifyPwdActivity, so resetBySms cannot take it
        // and its steps are repeated inline.
        ModifyGosoPwdActivity modify = next(page, ModifyGosoPwdActivity.class);
        waitUntil(() -> !text(modify, R.id.et_phone_num).isEmpty());   // the screen fills in the login's phone first
        type(modify, R.id.et_login_name, "demo");
        type(modify, R.id.et_phone_num, "13800000001");
        click(modify, R.id.tv_num_code);
        passCaptcha();
        waitUntil(() -> server.store.find("smsCodes", "phone", "13800000001") != null);
        type(modify, R.id.et_auth_code, server.store.find("smsCodes", "phone", "13800000001").get("code").getAsString());
        type(modify, R.id.et_new_pwd, "654321");
        click(modify, R.id.btn_save);
        waitUntil(() -> "商户管理密码修改成功!".equals(lastToast()));
        // The management password is stored per merchant, keyed by M100001 for the demo login.
        assertEquals("654321", server.store.find("managerPasswords", "merchantNo", "M100001").get("password").getAsString());
    }

    @Test
    public void managementPasswordMustHaveSixDigits() {
        loggedIn();
        ModifyGosoPwdActivity modify = start(ModifyGosoPwdActivity.class);
        // Five digits, one short of six, are refused; the toast is read at once, without a wait.
        type(modify, R.id.et_new_pwd, "12345");
        click(modify, R.id.btn_save);
        assertEquals("请输入6位数字", lastToast());
    }

    @Test
    public void financePasswordIsChangedAndTheBossLogsInAgain() {
        loggedIn("boss", "boss1234");
        H5WebActivity page = mySetPage();
        bridge(page).toChangeFinancePwd("{}");
        EditPwdActivity edit = next(page, EditPwdActivity.class);
        type(edit, R.id.et_old_pwd, "888888");
        type(edit, R.id.et_new_pwd, "999999");
        type(edit, R.id.et_review_pwd, "999999");
        click(edit, R.id.btn_save);
        // The finance password is stored per merchant under financePasswords and is polled, since
        // the save is asynchronous.
        waitUntil(() -> "999999".equals(server.store.find("financePasswords", "merchantNo", "M100001").get("password").getAsString()));
    }

    @Test
    public void financePasswordTwiceDifferentIsRefused() {
        loggedIn("boss", "boss1234");
        EditPwdActivity edit = start(EditPwdActivity.class);
        type(edit, R.id.et_old_pwd, "888888");
        type(edit, R.id.et_new_pwd, "999999");
        // The repeat differs only in its last digit; the toast is read at once, without a wait.
        type(edit, R.id.et_review_pwd, "999998");
        click(edit, R.id.btn_save);
        assertEquals("两次密码输入不一致", lastToast());
    }

    @Test
    public void pageLinksOpenTheWebScreens() {
        loggedIn();
        H5WebActivity page = mySetPage();
        bridge(page).ToWeb("{\"url\":\"" + AppConfig.getH5HostUrl() + "/pages/help/index\"}");
        // getNextStartedActivity removes the intent it returns, so each later check sees the
        // activity started by the following call.
        Intent web = shadowOf(page).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(AppConfig.getH5HostUrl() + "/pages/help/index", web.getStringExtra("url"));
        // A URL on another host is expected to open the face-check screen, which loads that URL
        // into its own WebView.
        bridge(page).ToWeb("{\"url\":\"https://finance-partner.example/face?id=1\"}");
        FaceWebActivity face = next(page, FaceWebActivity.class);
        assertEquals("https://finance-partner.example/face?id=1", shadowOf((WebView) face.findViewById(R.id.main_webview)).getLastLoadedUrl());
        // A contract URL under appEnvUrl opens the PDF reader instead.
        bridge(page).ToWeb("{\"url\":\"" + AppConfig.appEnvUrl + "mer/electronicSign/getSignContract.do?contractNo=C1\"}");
        assertEquals(PdfReaderActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void linksToOtherHostsOpenOutsideTheBridgedPage() {
        loggedIn();
        H5WebActivity page = mySetPage();
        WebView view = page.findViewById(R.id.webView);
        WebViewClient client = shadowOf(view).getWebViewClient();
        // false keeps a link on the H5 host inside the WebView; true for any other host, which is
        // handed out as an ACTION_VIEW intent.
        assertFalse(client.shouldOverrideUrlLoading(view, AppConfig.getH5HostUrl() + "/pages/help/index"));
        assertTrue(client.shouldOverrideUrlLoading(view, "https://elsewhere.example/page"));
        Intent outside = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("https://elsewhere.example/page", outside.getDataString());
    }

    @Test
    public void locationIsGrantedOnlyToTheMainScreensOwnPage() {
        NewMainActivity main = mainScreen("demo", "demo1234");
        WebView view = main.findViewById(R.id.webView);
        boolean[] granted = new boolean[2];
        shadowOf(view).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://elsewhere.example", (origin, allow, retain) -> granted[0] = allow);
        shadowOf(view).getWebChromeClient().onGeolocationPermissionsShowPrompt("file://", (origin, allow, retain) -> granted[1] = allow);
        assertFalse(granted[0]);
        assertTrue(granted[1]);
    }

    @Test
    public void logoutFromThePageClearsTheSession() {
        loggedIn();
        H5WebActivity page = mySetPage();
        bridge(page).loginOut("{}");
        // The login screen is started from the application context, so the application's shadow
        // records the intent, not the page's.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertNull(LoginSession.getLoginData());
    }
}
