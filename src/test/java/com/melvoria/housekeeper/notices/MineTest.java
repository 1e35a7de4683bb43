/*
 * Robolectric tests that drive the mine tab of the old main screen and the settings, version-info
 * and permission-guide activities against the server that AppTest provides, then check both the
 * screens and the rows in that server's store. Most tests start from oldMain() or loggedIn() and
 * select tab index 3 to reach MineFragment. Because the screens load through asynchronous
 * requests, the tests either flush the main looper or poll with waitUntil before they assert.
 * LoginSession and PreferenceStore are read directly to confirm what the app kept in memory and
 * what it saved. The version test writes appVersion back to 1.0 in a finally block, so the seeded
 * value is restored even when an assertion fails.
 */
package com.melvoria.housekeeper.notices;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.liulishuo.okdownload.OkDownloadProvider;
import com.melvoria.housekeeper.AppTest;
import com.suke.widget.SwitchButton;
import com.luck.picture.lib.entity.LocalMedia;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.entities.LoginEntity;
import com.melvoria.housekeeper.ui.activity.MainActivity;
import com.melvoria.housekeeper.ui.activity.OldMainActivity;
import com.melvoria.housekeeper.ui.activity.home.H5WebActivity;
import com.melvoria.housekeeper.ui.activity.mine.SettingActivity;
import com.melvoria.housekeeper.ui.activity.mine.VersionInfoActivity;
import com.melvoria.housekeeper.ui.activity.permission.PermissionActivity;
import com.melvoria.housekeeper.ui.activity.usercenter.LoginActivity;
import com.melvoria.housekeeper.ui.activity.usercenter.UsersActivity;
import com.melvoria.housekeeper.ui.fragment.MineFragment;
import com.melvoria.housekeeper.utils.AppUtils2;
import com.melvoria.housekeeper.utils.PreferenceStore;
import com.melvoria.housekeeper.view.UpdateDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import app.common.AppConfig;
import app.common.LoginSession;
import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mine tab, settings, version and permission screens. */
public class MineTest extends AppTest {

    @Test
    public void logoutLeadsBackToLogin() {
        OldMainActivity main = oldMain();
        // Tab index 3 is the mine tab. Idling the main looper afterwards lets the fragment create
        // its views and attach its click handlers before the logout button is clicked.
        main.onTabSelect(3);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        click(main, R.id.btn_login_out);
        // Logout has to open LoginActivity and also clear the in-memory session, and getLoginData
        // returning null is the evidence for the second part.
        next(main, LoginActivity.class);
        assertNull(LoginSession.getLoginData());
    }

    @Test
    public void tappingTheAvatarOffersThePhotoChoice() {
        OldMainActivity main = oldMain();
        main.onTabSelect(3);
        // The header image only exists once the fragment's views are built after the tab switch,
        // so clicking it any earlier would find nothing.
        waitUntil(() -> main.findViewById(R.id.civ_header_img) != null);
        click(main, R.id.civ_header_img);
        // The wait ends only when the latest dialog's view tree holds the album choice text. Any
        // other dialog, or no dialog at all, keeps it polling.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册中选择") != null);
    }

    @Test
    public void newAvatarIsKeptBySessionAndMineTab() throws Exception {
        OldMainActivity main = oldMain();
        main.onTabSelect(3);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Picks the MineFragment out of all attached fragments. get() throws if tab 3 attached
        // none, which fails the test before the callback is reached.
        MineFragment mine = (MineFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().get();
        // The picture the album hands back for 我的 → avatar.
        mine.onPhotoSelected(new LocalMedia(Uri.fromFile(picture()).toString(), picture().getPath(), "picked.png", false));
        // The success toast marks the end of the upload round trip, so the reads from the store
        // that follow already see the new URL.
        waitUntil(() -> "图片上传成功".equals(lastToast()));
        String url = server.store.find("merchants", "merchantNo", "M100001").get("appHeadPortrait").getAsString();
        // The merchant row for M100001 must hold a URL under the server's oss/ prefix. Passing url
        // as the message shows the actual value when the check fails.
        assertTrue(url, url.startsWith(server.url() + "oss/"));
        // The in-memory session has to carry the same URL that the server stored.
        assertEquals(url, LoginSession.getLoginData().getAppHeadPortrait());
        // The stored copy the mine tab shows again when it resumes.
        assertEquals(url, ((LoginEntity.DataBean) PreferenceStore.readSerializable(AppConfig.loginInfoKey)).getAppHeadPortrait());
    }

    @Test
    public void shopManagerHasSettingsAndCollectionToolsInsteadOfLogout() {
        // Setting showVersion to "old" before logging in makes the chain below go through
        // MainActivity on to OldMainActivity.
        PreferenceStore.putPreference("showVersion", "old");
        UsersActivity users = next(login("shop", "shop1234"), UsersActivity.class);
        OldMainActivity main = next(next(users, MainActivity.class), OldMainActivity.class);
        // Confirms this is a shop account with code S1001 before checking which controls the mine
        // tab shows it.
        assertEquals("S1001", LoginSession.getLoginData().getShopCodes());
        main.onTabSelect(3);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // A shop login shows the settings icon and the collection tools row, and hides the logout
        // button.
        assertTrue(find(main, R.id.iv_setting).isShown());
        assertTrue(find(main, R.id.rl_skgj).isShown());
        assertFalse(find(main, R.id.btn_login_out).isShown());
        click(main, R.id.iv_setting);
        H5WebActivity set = next(main, H5WebActivity.class);
        // The settings icon opens a web page whose URL arrives in the BUNDLE_KEY1 extra, and that
        // URL must contain the user settings path.
        assertTrue(set.getIntent().getStringExtra("BUNDLE_KEY1").contains("/pages/user/mySet/"));
    }

    @Test
    public void withoutACreditAccountTheCreditBlockOffersOpeningOne() {
        // Without a credit account row for M100001, the mine tab offers the open action instead of
        // the account block.
        server.store.remove("moneyAccounts", "merchantNo", "M100001");
        OldMainActivity main = oldMain();
        main.onTabSelect(3);
        // The open action must exist and also be shown, because it is hidden until the account
        // query has answered.
        waitUntil(() -> main.findViewById(R.id.tv_open_withdraw) != null && main.findViewById(R.id.tv_open_withdraw).isShown());
        click(main, R.id.tv_open_withdraw);
        clickDialog("同意");   // the withdrawal agreement
        waitUntil(() -> main.findViewById(R.id.ll_is_open).isShown());
        // Agreeing has to create the account row on the server as well as reveal the opened block.
        assertNotNull(server.store.find("moneyAccounts", "merchantNo", "M100001"));
    }

    @Test
    public void pushSwitchIsReported() {
        loggedIn();
        // reg_id is the key the switch change is reported under, so the server row is looked up by
        // regId reg-1.
        PreferenceStore.putPreference("reg_id", "reg-1");
        SettingActivity setting = start(SettingActivity.class);
        ((SwitchButton) setting.findViewById(R.id.switch_button)).toggle();
        // The row is made with status 1 before the change is applied
        waitUntil(() -> server.store.find("pushSwitches", "regId", "reg-1") != null
                && "0".equals(server.store.find("pushSwitches", "regId", "reg-1").get("status").getAsString()));
    }

    @Test
    public void pushSwitchTurnedOffOnTheServerIsOffOnceTheMainScreenStarts() {
        // Seeds an off state (status 0) for the registration id that JPush reports in tests, so
        // the app has something to pick up when it starts.
        JsonObject row = new JsonObject();
        row.addProperty("merchantNo", "M100001");
        row.addProperty("regId", JPushInterface.getRegistrationID(RuntimeEnvironment.getApplication()));
        row.addProperty("status", "0");
        row.addProperty("escapeStatus", "1");
        server.store.insert("pushSwitches", row);
        oldMain();
        waitUntil(() -> {   // once the push id is reported (again 500 ms later while JPush hasn't handed it back)
            // Each poll moves the paused main looper's clock forward 500 ms, which lets the
            // delayed re-report run.
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            // The switch state defaults to true when it is absent, so the loop ends only after the
            // app has stored false from the server row.
            return !(Boolean) PreferenceStore.getPreference(AppConfig.switchStateKey, true);
        });
        // A freshly started SettingActivity reads that stored state, so its switch must come up
        // unchecked.
        assertFalse(((SwitchButton) start(SettingActivity.class).findViewById(R.id.switch_button)).isChecked());
    }

    @Test
    public void versionCheckSaysLatestUntilTheServerHasANewerOneToDownload() throws Exception {
        // Android creates the manifest's providers; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(OkDownloadProvider.class, "com.melvoria.housekeeper.com.liulishuo.okdownload");
        loggedIn();
        VersionInfoActivity version = start(VersionInfoActivity.class);
        click(version, R.id.stv_check_version);
        // The loading dialog comes first; the answer's alert follows it
        waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "当前是最新版本，无需升级") != null);
        // setting returns the object the server answers with, so raising appVersion to 1.1 makes
        // the next check find a newer version. The finally block writes 1.0 back into it.
        JsonObject latest = server.store.setting("appVersion");
        latest.addProperty("appVersion", "1.1");
        try {
            click(version, R.id.stv_check_version);
            // Waits for the UpdateDialog in particular, because a plain dialog check would already
            // be satisfied by the loading dialog.
            waitUntil(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
            Dialog update = ShadowDialog.getLatestDialog();
            // The dialog shows the server's version with a V prefix.
            assertEquals("V1.1", ((android.widget.TextView) update.findViewById(R.id.tv_new_version)).getText().toString());
            // The file at this path is read back after the download to compare its contents.
            File apk = new File(AppUtils2.getApkPath(version, "1.0"));
            ShadowStatFs.registerStats(apk.getParentFile(), 100, 100, 100);   // room for it (this host's disks report none)
            update.findViewById(R.id.btn_update).performClick();
            Intent[] install = new Intent[1];
            // The one-element array lets the lambda keep the intent it polled, since a lambda
            // cannot assign a local variable.
            waitUntil(() -> (install[0] = shadowOf(version).getNextStartedActivity()) != null);
            assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, install[0].getAction());  // installing is asked for
            // The downloaded file must hold exactly the text the server serves for version 1.1,
            // decoded as UTF-8.
            assertEquals("housekeeper 1.1", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
        } finally {
            latest.addProperty("appVersion", "1.0");
        }
    }

    @Test
    public void permissionGuideAsksForTheBatteryWhitelist() {
        loggedIn();
        PermissionActivity permission = start(PermissionActivity.class);
        // Starting the guide asks right away for the battery optimisation exemption, so it is the
        // first activity started.
        Intent asked = shadowOf(permission).getNextStartedActivity();
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, asked.getAction());
        assertTrue(permission.findViewById(R.id.tv_permission_hint).getVisibility() == View.VISIBLE);
        // On a Huawei phone the guide shows the brand's steps, each with its picture
        ShadowBuild.setBrand("HUAWEI");
        // The brand is set before a second start, and it decides which steps the guide builds.
        // Three step rows are expected.
        ViewGroup steps = start(PermissionActivity.class).findViewById(R.id.ll_permission_course_step);
        assertEquals(3, steps.getChildCount());
        for (int i = 0; i < steps.getChildCount(); i++) {
            // Each step row must have its picture loaded into the iv image view.
            assertNotNull(((ImageView) steps.getChildAt(i).findViewById(R.id.iv)).getDrawable());
        }
    }
}
