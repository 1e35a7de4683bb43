/*
 * Calls the H5 container's webViewApp bridge methods the way page script would, then checks what
 * each call does: the screen it starts, the javascript it loads back into the page, or the popup,
 * toast or dialog it shows. page logs in and opens the page through WebTest.mySetPage. call
 * invokes a bridge method by name through reflection and polls for the next started activity.
 * Calls that build popups or dialogs run through onThread. Results from the scanner, cropper and
 * album are handed back with receiveResult, because Robolectric doesn't deliver them on its own.
 */
package com.melvoria.housekeeper.web;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.melvoria.housekeeper.AppTest;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.ui.activity.NewMainActivity;
import com.melvoria.housekeeper.ui.activity.OldMainActivity;
import com.melvoria.housekeeper.ui.activity.home.CouponDownloadActivity;
import com.melvoria.housekeeper.ui.activity.home.H5WebActivity;
import com.melvoria.housekeeper.ui.activity.home.MerCardShareActivity;
import com.melvoria.housekeeper.ui.activity.home.QrScanActivity;
import com.melvoria.housekeeper.ui.activity.home.ReceiptShareActivity;
import com.melvoria.housekeeper.ui.activity.home.WebActivity;
import com.melvoria.housekeeper.ui.activity.mine.VoiceSetActivity;
import com.melvoria.housekeeper.ui.activity.permission.PermissionActivity;
import com.melvoria.housekeeper.ui.activity.usercenter.ModifyGosoPwdActivity;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The calls a page makes to the H5 container's bridge (webViewApp). */
public class BridgeTest extends AppTest {

    static H5WebActivity page() {
        loggedIn();
        return WebTest.mySetPage();
    }

    /** Calls the bridge method as the page does, and returns the screen it started. */
    static Intent call(H5WebActivity page, String method, String json) throws Exception {
        // The method is looked up by name with one String parameter, so a single table can drive
        // many bridge calls. A wrong name fails with NoSuchMethodException.
        Method m = H5WebActivity.class.getMethod(method, String.class);
        m.invoke(WebTest.bridge(page), json);
        Intent[] started = new Intent[1];
        // Each call takes one started intent off the shadow's queue, so every check in the loop
        // sees only the screen its own call opened.
        waitUntil(() -> (started[0] = shadowOf(page).getNextStartedActivity()) != null);
        return started[0];
    }

    @Test
    public void bridgeOpensTheScreensThePageAsksFor() throws Exception {
        H5WebActivity page = page();
        // Granted before the table runs, for the ToScanMerAction entry that opens the scanner.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Object[][] calls = {
                {"voiceSet", "{}", VoiceSetActivity.class},
                {"voicePermission", "{}", PermissionActivity.class},
                {"ToForgetPwdAction", "{}", ModifyGosoPwdActivity.class},
                {"shareCoupon", "{\"cardId\":\"C1\"}", CouponDownloadActivity.class},
                {"shareMember", "{\"cardId\":\"C1\",\"brandName\":\"B\"}", MerCardShareActivity.class},
                {"ToOpenWxCoupon", "{}", WebActivity.class},
                {"toBannerDetial", "{\"resourceUrl\":\"http://127.0.0.1/banner\"}", WebActivity.class},
                {"ToScanMerAction", "{\"type\":\"desk\"}", QrScanActivity.class},
        };
        for (Object[] c : calls) {
            Intent started = call(page, (String) c[0], (String) c[1]);
            // The method name is the assertion message, so a failure names the bridge call that
            // opened the wrong screen.
            assertEquals((String) c[0], ((Class<?>) c[2]).getName(), started.getComponent().getClassName());
        }
        // These three are checked by data or action rather than by component: a tel: URI, the APK
        // URL, and the application-details settings action.
        assertEquals("tel:95588", call(page, "makePhoneCall", "{\"phone\":\"95588\"}").getDataString());
        assertEquals("http://127.0.0.1/app.apk", call(page, "updateAppAction", "{\"url\":\"http://127.0.0.1/app.apk\"}").getDataString());
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, call(page, "toChangeAuth", "{}").getAction());
    }

    @Test
    public void codeScannedForTheMainScreenPageComesBackToIt() {
        NewMainActivity main = WebTest.mainScreen("demo", "demo1234");
        scanComesBack(main);
    }

    /** The page of the main screen asks for a scan; the scanned code comes back to the page. */
    private static void scanComesBack(Activity main) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // An empty argument object is enough to start the scanner.
        WebTest.bridge(main).ToScanMerAction("{}");
        Intent[] scan = new Intent[1];
        waitUntil(() -> (scan[0] = shadowOf(main).getNextStartedActivity()) != null);
        // The scanner's finish is faked with QrScanActivity.RESULT_CODE and a result extra holding
        // the code.
        shadowOf(main).receiveResult(scan[0], QrScanActivity.RESULT_CODE, new Intent().putExtra("result", "SN20240001"));
        // The code goes back to the page as a scanAction call with the code quoted.
        waitUntil(() -> "javascript:scanAction('SN20240001')".equals(WebTest.loaded(main)));
    }

    @Test
    public void codeScannedForTheOldMainScreensManagementPageComesBackToIt() {
        OldMainActivity main = oldMain();
        // Tab 1 holds the management page. The wait ensures its web view exists and has loaded a
        // page before the scan is asked for.
        main.onTabSelect(1);
        waitUntil(() -> main.findViewById(R.id.webView) != null && WebTest.loaded(main) != null);
        scanComesBack(main);
    }

    @Test
    public void bridgeAnswersThePage() throws Exception {
        H5WebActivity page = page();
        WebTest.bridge(page).ToGetInfo("{}");
        // The loaded URL doubles as the assertion message, so a failure shows what the page was
        // given.
        assertTrue(WebTest.loaded(page), WebTest.loaded(page).startsWith("javascript:getUserInfo('") && WebTest.loaded(page).contains("\"merchantNo\":\"M100001\""));
        WebTest.bridge(page).toGetDeviceAuth("{}");
        assertTrue(WebTest.loaded(page).startsWith("javascript:getDeviceAuth('"));
        WebTest.bridge(page).cleanAppCache("{}");
        // After clearing, the cache value reported back through obtainCacheValue is 0, and a toast
        // confirms it.
        assertEquals("javascript:obtainCacheValue('0')", WebTest.loaded(page));
        assertEquals("清理缓存成功", lastToast());
    }

    @Test
    public void passwordTypedInThePopupGoesToThePage() throws Exception {
        H5WebActivity page = page();
        onThread(() -> WebTest.bridge(page).ShowPwd("{\"amt\":\"12.00\"}"));
        // The popup is built inside the bridge call, so the test waits until it exists and its
        // password view is inflated.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pswView) != null);
        // The first child of pswView is the text field. Six digits typed there are passed to the
        // page as inputPwd.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) ((ViewGroup) popup.findViewById(R.id.pswView)).getChildAt(0)).setText("123456");
        waitUntil(() -> "javascript:inputPwd('123456')".equals(WebTest.loaded(page)));
    }

    @Test
    public void receiptCodeIsSharedAsAPicture() throws Exception {
        H5WebActivity page = page();
        onThread(() -> WebTest.bridge(page).ToReceiptCode("{\"receiptName\":\"房租\",\"serialNo\":\"R1\"}"));
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.stv_code) != null);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Tapping stv_code in the receipt popup must start the share screen for the receipt.
        popup.findViewById(R.id.stv_code).performClick();
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(page).getNextStartedActivity()) != null);
        assertEquals(ReceiptShareActivity.class.getName(), started[0].getComponent().getClassName());
    }

    @Test
    public void cancelledAlipayAuthorizationShowsTheMessage() throws Exception {
        H5WebActivity page = page();
        onThread(() -> WebTest.bridge(page).toBindAccount("{\"type\":\"alipay\"}"));
        // The cancelled authorization ends in this toast. Nothing else is checked.
        waitUntil(() -> "授权失败，请稍后重试".equals(lastToast()));
    }

    @Test
    public void deskCodesAreDownloadedUnderTheWaitDialog() throws Exception {
        H5WebActivity page = page();
        onThread(() -> WebTest.bridge(page).multiDeskCode("{\"type\":1,\"list\":[{\"sn\":\"S1\",\"table\":\"A1\"},{\"sn\":\"S2\",\"table\":\"A2\"}]}"));
        waitUntil(() -> "下载完成".equals(lastToast()));
        // The latest dialog is still the one showing 下载中, so the download ran under it.
        assertTrue(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "下载中") != null);
    }

    @Test
    public void mapPictureIsCroppedAndUploaded() throws Exception {
        H5WebActivity page = page();
        // picture() supplies a local image, and its file URI is passed as pictureUrl.
        WebTest.bridge(page).ToMapDepot("{\"pictureUrl\":\"" + Uri.fromFile(picture()) + "\"}");
        UCropActivity crop = next(page, UCropActivity.class);
        waitUntil(crop::isFinishing);
        // The cropper's result is handed back by hand. The page then gets an uploadImg call with a
        // URL under the server's oss path.
        shadowOf(page).receiveResult(crop.getIntent(), shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        waitUntil(() -> WebTest.loaded(page).startsWith("javascript:uploadImg('" + server.url() + "oss/"));
    }

    @Test
    public void videoOverThePagesLimitIsRefused() throws Exception {
        H5WebActivity page = page();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        // The page asks for a video with a size limit of 1.
        WebTest.bridge(page).ToUploadImg("{\"imageType\":\"video\",\"size\":\"1\"}");
        // Choosing 相册 in the dialog opens the album.
        clickDialog("相册");
        Intent[] album = new Intent[1];
        waitUntil(() -> (album[0] = shadowOf(page).getNextStartedActivity()) != null);
        File video = new File(page.getFilesDir(), "picked.mp4");
        Files.write(video.toPath(), new byte[2048]);   // 2 KB, the page allows 1 KB
        shadowOf(page).receiveResult(album[0], Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        // The refusal shows only in the log, as a message tagged MainActivity that starts with
        // Compression failed.
        waitUntil(() -> ShadowLog.getLogsForTag("MainActivity").stream().anyMatch(log -> log.msg.startsWith("Compression failed")));
    }
}
