/*
 * Hosts an H5 page in a WebView and registers this activity as the JavaScript bridge `webViewApp`,
 * so the page can call every `@JavascriptInterface` method below. Intent extras supply the start
 * URL and a location flag; page-start, page-finish, location results and `ToGetInfo` each push a
 * JSON user profile into the page's `getUserInfo`. Bridge calls arrive off the main thread, so
 * work that touches views or the WebView is posted with `runOnUiThread`. Activity results, upload
 * callbacks and EventBus events reply by loading `javascript:` URLs that call named page
 * functions. Shared fields link the steps: `ossMerchantNo` for uploads, `receiptRow` for shares,
 * `canSaveImg` for long-press saving and `location` for the profile.
 */
package com.melvoria.housekeeper.ui.activity.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;
import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.android.utils.BitmapUtil;
import cn.jiguang.share.wechat.Wechat;
import cn.taldalix.utils.CacheFileUtils;
import cn.taldalix.utils.PermissionRequester;
import cn.taldalix.xdroidmvp.base.XTakePhotoActivity;
import cn.taldalix.xdroidmvp.log.Logger2;

import com.alipay.sdk.auth.OpenAuthTask;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jaeger.library.StatusBarUtil;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.BottomMenu;
import com.kongzue.dialog.v3.MessageDialog;
import com.luck.picture.lib.config.SelectMimeType;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.SendReqCallback;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.melvoria.housekeeper.MyApplication;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.event.PayCodeEvent;
import com.melvoria.housekeeper.event.WxCodeEvent;
import com.melvoria.housekeeper.mvp.model.bean.DeskDowAllBean;
import com.melvoria.housekeeper.mvp.model.bean.DeskDowBean;
import com.melvoria.housekeeper.mvp.model.bean.NetAddress;
import com.melvoria.housekeeper.mvp.model.entities.H5OrderEvent;
import com.melvoria.housekeeper.mvp.model.entities.H5ParmEntity;
import com.melvoria.housekeeper.mvp.model.entities.LoginEntity;
import com.melvoria.housekeeper.mvp.model.entities.NotificationEvent;
import com.melvoria.housekeeper.mvp.model.entities.ReceiptBean;
import com.melvoria.housekeeper.mvp.presenter.H5WebPresenter;
import com.melvoria.housekeeper.ui.activity.MainActivity;
import com.melvoria.housekeeper.ui.activity.boss.EditPwdActivity;
import com.melvoria.housekeeper.ui.activity.face.FaceWebActivity;
import com.melvoria.housekeeper.ui.activity.mine.VoiceSetActivity;
import com.melvoria.housekeeper.ui.activity.permission.PermissionActivity;
import com.melvoria.housekeeper.ui.activity.usercenter.LoginActivity;
import com.melvoria.housekeeper.ui.activity.usercenter.ModifyGosoPwdActivity;
import com.melvoria.housekeeper.ui.activity.usercenter.ModifyPwdActivity;
import com.melvoria.housekeeper.ui.activity.usercenter.UsersActivity;
import com.melvoria.housekeeper.utils.ActivityLauncher;
import com.melvoria.housekeeper.utils.ActivityLauncher2;
import com.melvoria.housekeeper.utils.AlipayHelper;
import com.melvoria.housekeeper.utils.AppUtils2;
import com.melvoria.housekeeper.utils.AppInfoUtils;
import com.melvoria.housekeeper.utils.CacheManager;
import com.melvoria.housekeeper.utils.GsonUtils;
import com.melvoria.housekeeper.utils.H5FaceWebChromeClient;
import com.melvoria.housekeeper.utils.H5ResourceUtil;
import com.melvoria.housekeeper.utils.LocationHelper;
import com.melvoria.housekeeper.utils.PreferenceStore;
import com.melvoria.housekeeper.utils.ScreenshotUtils;
import com.melvoria.housekeeper.utils.TextHelper;
import com.melvoria.housekeeper.utils.ToastHelper;
import com.melvoria.housekeeper.utils.ViewHelper;
import com.melvoria.housekeeper.utils.WxApiManager;
import com.melvoria.housekeeper.utils.WxMiniProgramShare;
import com.melvoria.housekeeper.view.ImagePopup;
import com.melvoria.housekeeper.view.PasswordPopup;
import com.melvoria.housekeeper.view.ReceiptSharePopup;
import com.yalantis.ucrop.UCrop;

import app.common.AppConfig;
import app.common.LoginSession;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.statusbarcompat.StatusBarCompat;

/**
 * 承载H5页面的WebView界面，通过 webViewApp 向H5提供原生方法
 */
public class H5WebActivity extends XTakePhotoActivity<H5WebPresenter> {

    /**
     * Built lazily on the first `ToReceiptCode` call and reused afterwards, so its share listener
     * is attached only once.
     */
    ReceiptSharePopup receiptPopup;
    /**
     * Replaced on each `ToReceiptCode` call and read only when a share option is tapped, so a
     * share always uses the most recently received row.
     */
    ReceiptBean.RowsBean receiptRow;

    /**
     * Set to null in `onDestroy`, which is why most posted runnables check it before calling
     * `loadUrl`.
     */
    protected WebView webView;
    /**
     * Resized in `initData` to the system status bar height and painted white.
     */
    View statusBarView;
    /**
     * Made visible in `initData` only when `shouldShowLoading` returns true; hidden 500 ms after
     * `hideLoading2` runs.
     */
    private View loadingMask;

    /**
     * Stays null while `needLocation` is false, so every finished page calls `requestLocation`,
     * which returns at once. When location is needed it is assigned on the first call, so later
     * pages do not request location again.
     */
    private LocationHelper locationHelper;

    /**
     * Start URL from the `BUNDLE_KEY1` extra, returned by `getUrl`. It is loaded in `initData`,
     * passed to `openOutside` on navigation, and its host is compared in the geolocation prompt.
     */
    String url;
    /**
     * From the `BUNDLE_KEY2` extra, default false; `initData` forces it to false for one fixed
     * username.
     */
    boolean needLocation;
    ArrayList<H5ParmEntity> parmList;

    WebViewClient pageClient = new WebViewClient() {

        @Override
        public void onPageFinished(WebView view, String url) {
            // Profile pushes are tagged with the lifecycle event, so the page receives
            // `getUserInfo` both at `onPageStarted` and at `onPageFinished`.
            super.onPageFinished(view, url);
            sendUserInfo("onPageFinished");
            // The first finished page starts the location flow. Its result later sends a third
            // profile push tagged "Location".
            if (locationHelper == null) {
                requestLocation();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            sendUserInfo("onPageStarted");
        }

        /**
         * 7.0 之前会通知这个方法，7.0之后就没有这个方法了
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger2.d("1url == " + url);
            // The status bar color is taken from the target URL before the navigation decision, so
            // it changes even when the URL is opened elsewhere.
            int status = AppUtils2.getStatusBarColor(url);
            StatusBarUtil.setColor(context, status);
            // When `openOutside` handles the URL, returning true stops this WebView from loading
            // it.
            if (H5WebFragment.openOutside(context, url, getUrl())) {
                return true;
            }
            // Otherwise the default result lets the WebView load the URL itself.
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            Logger2.d("2url == " + url);
            int status = AppUtils2.getStatusBarColor(url);
            StatusBarUtil.setColor(context, status);
            if (H5WebFragment.openOutside(context, url, getUrl())) {
                return true;
            }
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Hook for subclasses. Here it does nothing, and it runs for every failed request,
            // subresources included.
            onRequestError(request);

            // `WebResourceError.getDescription` exists only from API 23, so older devices skip the
            // log line.
            if (Build.VERSION.SDK_INT >= 23) {
                LogUtils.e("页面加载失败" + error.getDescription());
            }
            // Clears the loading mask after a failure, which would otherwise stay up because
            // progress may never reach 100.
            hideLoading2();
        }
    };

    /**
     * Standard chrome client with window and geolocation handling. `initData` installs
     * `chromeHelper` on the WebView.
     */
    WebChromeClient chromeClient = new WebChromeClient() {

        /**
         * 当加载进度发生变化的时候被调用
         */
        public void onProgressChanged(WebView webview, int newProgress) {
            super.onProgressChanged(webview, newProgress);
            Logger2.d("newProgress:" + newProgress);

            // The mask hides only at exactly 100; intermediate values are only logged.
            if (newProgress == 100) {
                hideLoading2();
            }

        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            // Hands the same WebView back as the "new" window, so `window.open` or a
            // `target=_blank` link loads in the current view instead of creating another one.
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(view);
            resultMsg.sendToTarget();
            return true;
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Grants geolocation only when the requesting origin has the same host as the start
            // URL. `retain` is false, so each request is decided again.
            callback.invoke(origin, TextUtils.equals(Uri.parse(origin).getHost(), Uri.parse(getUrl()).getHost()), false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public void onGeolocationPermissionsHidePrompt() {
            super.onGeolocationPermissionsHidePrompt();
        }

    };


    @Override
    public void bindUI(View rootView) {
        // `initData` dereferences all three views, so they must be bound before it runs.
        statusBarView = findViewById(R.id.view);
        loadingMask = findViewById(R.id.flBg);
        webView = findViewById(R.id.webView);
    }

    @Override
    public void registerEventBus() {
        // Pairs with the `unregister` call in `onDestroy`; the `@Subscribe` methods below receive
        // events only while registered.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        url = getIntent().getStringExtra("BUNDLE_KEY1");
        needLocation = getIntent().getBooleanExtra("BUNDLE_KEY2", false);
        String username = LoginSession.getLoginData().getUsername();
        // Location is disabled for this one username, whatever the intent extra says.
        if ("10000000".equals(username)) {
            needLocation = false;
        }
        parmList = getIntent().getParcelableArrayListExtra("BUNDLE_KEY3");
        statusBarView.setBackgroundResource(R.color.white);
        // Example: with a 72 px status bar, the bar view becomes 72 px tall and the WebView top
        // margin becomes 68 px. The page therefore overlaps the bottom 4 px of the bar.
        int height = StatusBarCompat.getStatusBarHeight(context);
        RelativeLayout.LayoutParams statusBarParams = (RelativeLayout.LayoutParams) statusBarView.getLayoutParams();
        statusBarParams.height = height;
        statusBarView.setLayoutParams(statusBarParams);
        RelativeLayout.LayoutParams webParams = (RelativeLayout.LayoutParams) webView.getLayoutParams();
        webParams.topMargin = height - 4;
        webView.setLayoutParams(webParams);

        WebSettings settings = webView.getSettings();

        // `LOAD_NO_CACHE` makes every load come from the network, bypassing the HTTP cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setSupportZoom(false); // 是否可以缩放网页
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕大小
        settings.setUseWideViewPort(true);
        settings.setDefaultTextEncodingName("utf-8");// 设置字符编码

        // 显示图片
        settings.setLoadsImagesAutomatically(true);
        // An HTTPS page cannot load HTTP subresources under this mode.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        // 设置支持javascript,使H5页面具有可交互的功能
        settings.setJavaScriptEnabled(true);

        // 支持通过JS打开新窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowContentAccess(true);

        enableStorage(settings);

        // 注册本地方法给H5调用
        webView.addJavascriptInterface(this, "webViewApp");
        // `chromeHelper` replaces `chromeClient` as the WebView's chrome client. It also owns the
        // results for request codes 100 and 120, which `onActivityResult` forwards to it. Its
        // progress listener mirrors the 100% rule above.
        chromeHelper = new H5FaceWebChromeClient(this, new H5FaceWebChromeClient.ProgressListener() {
            @Override
            public void onProgress(WebView view, int newProgress) {
                if (newProgress == 100) {
                    hideLoading2();
                }
            }
        });
        webView.setWebChromeClient(chromeHelper);
        webView.setWebViewClient(pageClient);

        // Always false in this class; subclasses override `shouldShowLoading` to show the mask
        // until the page finishes.
        if (shouldShowLoading()) {
            loadingMask.setVisibility(View.VISIBLE);
        }

        // With an empty URL nothing is loaded, and the WebView stays blank.
        if (!TextUtils.isEmpty(getUrl())) {
            LogUtils.i("webview url: " + getUrl());
            webView.loadUrl(getUrl());
        } else {
            LogUtils.i("webview url null");
        }

        // 初始化长按保存图片功能
        initLongClickListener();
    }

    /**
     * onPageFinished 才执行这
     */
    private void requestLocation() {
        // Called from `onPageFinished` while `locationHelper` is null. With `needLocation` false,
        // it returns here every time.
        if (!needLocation) {
            LogUtils.d("不需要定位");
            return;
        }

        // The helper is assigned before the permission result arrives, so later finished pages
        // skip `requestLocation` even if permission is then denied.
        locationHelper = new LocationHelper()
                .initClient(context)
                .setDefaultOptions()
                .setListener(new AMapLocationListener() {
                    @Override
                    public void onLocationChanged(AMapLocation aMapLocation) {
                        Logger2.d("定位结果：\n" + aMapLocation.toString());
                        // Stops after the first callback, so each page-session gets one fix rather
                        // than continuous updates.
                        locationHelper.stop();
                        // A non-zero error code hides the loading dialog and leaves `location`
                        // unchanged, so profile pushes keep sending empty `lo` and `la`.
                        if (aMapLocation.getErrorCode() != 0) {
                            hideLoading();
                            Logger2.e("定位失败" + aMapLocation.getErrorCode());
                            return;
                        }
                        locationHelper.stop();
                        // Stored for `sendUserInfo`, which reads it to fill `lo` and `la`.
                        location = aMapLocation;
                        sendUserInfo("Location");
                    }
                });
        // A granted permission starts the helper. A denial posts `LocationPermissionRunnable` on
        // the UI thread. Stream errors are only logged.
        PermissionRequester
                .requestLocationPermission(this)
                .subscribe(granted -> {
                    Logger2.d("权限申请" + granted);
                    if (granted) {
                        Logger2.d("定位开始");
                        locationHelper.start();
                    } else {
                        runOnUiThread(new LocationPermissionRunnable(this));
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    Logger2.e(throwable.getMessage());
                });
    }

    /**
     * 获取本地H5资源的版本号，目录为空时返回默认版本号
     *
     * @return
     */
    private long getLocalZipVersion() {
        // The H5 version is the name of the first entry in the local H5 directory, parsed as a
        // long. For example, an entry named "20250105" yields 20250105. An empty directory returns
        // the fixed default, and a non-numeric name makes `parseLong` throw.
        List<File> files = FileUtils.listFilesInDir(H5ResourceUtil.getH5Dir(this));
        if (files.isEmpty()) {
            return 20250003L;
        }
        return Long.parseLong(files.get(0).getName());
    }

    /**
     * 把用户信息传给H5
     */
    private void sendUserInfo(String tag) {
        // Builds the profile as a map, serializes it and passes it to the page's `getUserInfo`.
        // Callers include WebView callbacks, the location listener and the JS bridge thread, so
        // the final `loadUrl` is posted to the UI thread.
        final LoginEntity.DataBean loginData = LoginSession.getLoginData();
        Map<String, Object> result = new HashMap<>();
        NetAddress serialize = AppConfig.getNetAddress();
        result.put("appEnvUrl", serialize.appEnvUrl);
        result.put("merCode", loginData.getMerCode());
        result.put("merchantNo", loginData.getMerchantNo());
        // For user type "5", `merchantName` carries the shop admin name instead of the merchant
        // name.
        if (TextUtils.equals(loginData.getUserType(), "5")) {
            result.put("merchantName", loginData.getShopAdminName());
        } else {
            result.put("merchantName", loginData.getMerchantName());
        }
        // Parsed through `BigDecimal`, so "5" and "5.0" both give 5, and a non-numeric type
        // throws. For type "5" the value is overwritten below.
        result.put("userType", new BigDecimal(loginData.getUserType()).intValue());
        result.put("userName", loginData.getUsername());
        result.put("userId", loginData.getUserId());
        result.put("channel", "YYF");
        result.put("businName", loginData.getBusinName());
        result.put("jPushId", PreferenceStore.getPreference("reg_id", ""));
        result.put("version", "3.8.7");
        //data size 判断是单账号还是多账号
        ArrayList<LoginEntity.DataBean> userList = (ArrayList<LoginEntity.DataBean>) PreferenceStore.readSerializable("LOGIN_DATA_LIST");
        LogUtils.i("userList :" + (userList == null ? 0 : userList.size()));
        result.put("userListCount", userList == null ? 0 : userList.size());

        if (TextUtils.equals(loginData.getUserType(), "5")) {
            // Example: a type-"5" user with shop admin type 0 is reported as `userType` 6; any
            // other admin type keeps 5.
            if (loginData.getShopAdminType() == 0) {
                result.put("userType", 6);
            } else {
                result.put("userType", 5);
            }

            result.put("shopAdminId", LoginSession.getLoginData().getAdminId());
            result.put("adminType", LoginSession.getLoginData().getShopAdminType());
        }

        // The page receives the access token and the stored `showVersion`, which defaults to
        // "new". `changeShowVersion` writes that same preference.
        result.put("token", PreferenceStore.getPreference("accessToken", ""));
        result.put("showVersion", PreferenceStore.getPreference("showVersion", "new"));
        result.put("tag", tag);

        // The admin id is sent under both `shopAdminId` and `adminId` for type-"5" users.
        if (TextUtils.equals(LoginSession.getLoginData().getUserType(), "5")) {
            result.put("shopCodes", LoginSession.getLoginData().getShopCodes());
            result.put("shopAdminType", LoginSession.getLoginData().getShopAdminType());
            result.put("adminId", LoginSession.getLoginData().getAdminId());
        }

        // Sent as strings: the local H5 version number and "1" or "0" for `isLocal`.
        result.put("zipVersion", getLocalZipVersion() + "");
        result.put("isLocal", isLocal ? "1" : "0");
        // The `lo` and `la` keys are always present. Empty strings mean no location has been
        // stored.
        if (location != null) {
            result.put("lo", "" + location.getLongitude());
            result.put("la", "" + location.getLatitude());
        } else {
            result.put("lo", "");
            result.put("la", "");
        }
        String json = GsonUtils.serialize(result);
        Logger2.d("getUserInfo传值");
        // 日志中不输出token
        Map<String, Object> logResult = new HashMap<>(result);
        logResult.remove("token");
        Logger2.json(GsonUtils.serialize(logResult));
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (webView != null) {
                    // The JSON is placed inside single quotes as the string argument of
                    // `getUserInfo`.
                    webView.loadUrl("javascript:getUserInfo('" + json + "')");
                }
            }
        });
    }

    // 是否为本地H5资源
    protected boolean isLocal = true;

    /**
     * Hides the mask 500 ms later on the looper of the calling thread. Every caller here is a
     * WebView callback on the main thread, and repeated calls just set `GONE` again.
     */
    private void hideLoading2() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingMask.setVisibility(View.GONE);
            }
        }, 500);
    }


    @JavascriptInterface
    public void toPayInvoice(String json) {
        Map<String, Object> result = GsonUtils.parseMap(json);
        Number amount = (Number) result.get("amount");
        String optType = result.get("optType") != null ? ((Number) result.get("optType")).toString() : "0";
        String invoiceConfigId = result.get("invoiceConfigId") != null ? result.get("invoiceConfigId").toString() : "0";
        IWXAPI msgApi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID"; //原始ID（小程序分配的）
        String pageUrl = "pages/d-payment/d-payment?sn=%s&amount=%s&merchantNo=%s&optType=%s&invoiceConfigId=%s";
        String sn = "1408000X417OK4";
        // Product and gray environments keep the first `sn` literal; every other environment uses
        // the second.
        if (AppConfig.getNetAddress() != NetAddress.PRODUCT && AppConfig.getNetAddress() != NetAddress.GRAY) {
            sn = "10300000010164";
        }
        // The five `%s` slots are filled in order: sn, amount, merchant number, `optType`,
        // `invoiceConfigId`. Example: an amount whose `toString` is "12.5" with defaults gives
        // `...&amount=12.5&merchantNo=<merchantNo>&optType=0&invoiceConfigId=0`.
        String format = String.format(pageUrl, sn, amount.toString(), LoginSession.getLoginData().getMerchantNo(), optType, invoiceConfigId);
        LogUtils.d(format);
        req.path = format;
        // Follows the same environment split: release mini program for product or gray, preview
        // build otherwise.
        if (AppConfig.getNetAddress() == NetAddress.PRODUCT || AppConfig.getNetAddress() == NetAddress.GRAY) {
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        } else {
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW;
        }
        msgApi.sendReq(req);
    }

    @JavascriptInterface
    public void toGetDeviceAuth(String str) {
        Map<String, Object> result = new HashMap<>();
        result.put("cameraAuth", PermissionRequester.hasCameraPermission(this) ? "1" : "0");
        result.put("photoAlbumAuth", PermissionRequester.hasStoragePermission(this) ? "1" : "0");
        result.put("locationAuth", PermissionRequester.hasLocationPermission(this) ? "1" : "0");
        String str2 = GsonUtils.serialize(result);
        Logger2.d("toGetDeviceAuth传值");
        Logger2.json(str2);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl("javascript:getDeviceAuth('" + str2 + "')");
            }
        });
    }


    @JavascriptInterface
    public void ToOpenWxCoupon(String str) {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("url", AppConfig.WX_COUPON_URL);
        startActivity(intent);
    }

    // 私有存储上传时使用的商户号
    public String ossMerchantNo = "";

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getNotification(NotificationEvent event) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (webView != null) {
                    webView.loadUrl("javascript:getNotification('1111')");
                }
            }
        });
    }


    @JavascriptInterface
    public void ToMapDepot(String json) {
        LogUtils.i("ToMapDepot json:" + json);
        Map<String, Object> result = GsonUtils.parseObjectMapFast(json);
        String url = (String) result.get("pictureUrl");
        Uri uri = Uri.parse(url);
        String destinationFileName = System.currentTimeMillis() + ".jpg";
        Uri destinationUri = Uri.fromFile(new File(CacheFileUtils.getCacheDirectory(context), destinationFileName));
        UCrop.Options options = new UCrop.Options();
        //设置裁剪框可自由调整
        options.setFreeStyleCropEnabled(true);
        // Starts at a 1:1 ratio, but free-style cropping lets the user change it.
        UCrop uCrop = UCrop.of(uri, destinationUri)
                .withOptions(options)
                .withAspectRatio(1, 1);
        uCrop.start(context);
    }


    /**
     * 用来保存用户最新的定位信息
     */
    public AMapLocation location = null;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 100 and 120 go to `chromeHelper` even when `data` is null, because it owns those
        // flows.
        if (requestCode == 100 || requestCode == 120) {
            chromeHelper.onActivityResult(requestCode, resultCode, data);
            return;
        }

        if (data != null) {
            // The `result` extra is read once and shared by all three scan branches below.
            String result = data.getStringExtra("result");

            if (requestCode == UCrop.REQUEST_CROP) {
                // The cropped file path goes to `onImageReady`, which uploads it with the current
                // `ossMerchantNo`.
                final Uri resultUri = UCrop.getOutput(data);
                LogUtils.i("resultUri = " + resultUri.toString());
                String realPathFromUri = resultUri.getPath();

                onImageReady(realPathFromUri);
            } else if (requestCode == 1001) {
                if (TextUtils.isEmpty(result)) {
                    ToastUtils.showShort("请扫描二维码");
                    return;
                }

                runOnUiThread(new Runnable() {
                    public void run() {
                        if (webView != null) {
                            // 转义后再拼进JS字符串，避免扫码内容被当作脚本执行
                            String escaped = result.replace("\\", "\\\\").replace("'", "\\'");
                            LogUtils.d("javascript:scanAction('" + escaped + "')");
                            webView.loadUrl("javascript:scanAction('" + escaped + "')");
                        }
                    }
                });

            } else if (requestCode == 1002) {
                // Store-code scan: an empty result, or one containing the mini-app URL, is reduced
                // by `extractSn` and sent to `scanAction`. Anything else shows a toast asking for
                // the right code.
                if (TextUtils.isEmpty(result) || result.contains(AppConfig.getMiniAppUrl())) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            if (webView != null) {
                                String sn = TextHelper.extractSn(result);
                                LogUtils.d("javascript:scanAction('" + sn + "')");
                                webView.loadUrl("javascript:scanAction('" + sn + "')");
                            }
                        }
                    });

                } else {
                    ToastUtils.showShort("请扫描示例铺的二维码");
                }
            } else if (requestCode == 1003) {
                // Barcode scan: the literal "scan" is passed through unchanged. Any other value is
                // wrapped as JSON with `barCode` and the `selectType` extra, then sent to
                // `scanAction`.
                if (TextUtils.isEmpty(result)) {
                    ToastUtils.showShort("请扫描二维码");
                    return;
                }

                runOnUiThread(new Runnable() {
                    public void run() {
                        if (webView != null) {
                            if (TextUtils.equals(result, "scan")) {
                                webView.loadUrl("javascript:scanAction('" + result + "')");
                            } else {
                                Map<String, Object> map = new HashMap<>();
                                map.put("barCode", result);
                                String currentType = data.getStringExtra("selectType");
                                map.put("type", currentType);
                                String json = GsonUtils.serialize(map);
                                LogUtils.d("javascript:scanAction('" + json + "')");
                                webView.loadUrl("javascript:scanAction('" + json + "')");
                            }
                        }
                    }
                });
            }

        }
    }

    private void showImageMenu(String json) {
        // Picks the upload menu for the page's JSON. `ossType` "private" stores the merchant
        // number for the later `uploadFile` call, and any other value clears it. It runs on the UI
        // thread through `ToUploadImg` because it shows dialogs.
        Map<String, Object> result = GsonUtils.parseObjectMapFast(json);
        final String imgUrl = (String) result.get("imgUrl");
        String ossType = (String) result.get("ossType");
        if (TextUtils.equals(ossType, "private")) {
            ossMerchantNo = LoginSession.getLoginData().getMerchantNo();
        } else {
            ossMerchantNo = "";
        }

        String type = (String) result.get("type");

        // Product pictures: option 0 hands control back to the page through
        // `uploadImg('pictures')`, while the other options open the camera or gallery. A non-empty
        // `imgUrl` adds a "view" option, which shifts the camera and gallery indexes by one.
        if (TextUtils.equals(type, "pictures")) {
            //商品图片用这个

            if (TextUtils.isEmpty(imgUrl)) {
                config.setEnabled(true);
                BottomMenu.show(context, "上传商品照片", new String[]{"从图库中选择", "拍照", "从相册中选择"}, new OnMenuItemClickListener() {
                    @Override
                    public void onClick(String text, int index) {
                        if (index == 0) {
                            if (webView != null) {
                                webView.loadUrl("javascript:uploadImg('" + "pictures" + "')");
                            }
                        } else if (index == 1) {
                            openCamera2();
                        } else if (index == 2) {
                            openGallery2();
                        }
                    }
                });
                return;
            }

            config.setEnabled(true);
            BottomMenu.show(context, "上传商品照片", new String[]{"从图库中选择", "查看", "拍照", "从相册中选择"}, new OnMenuItemClickListener() {
                @Override
                public void onClick(String text, int index) {
                    if (index == 0) {
                        if (webView != null) {
                            webView.loadUrl("javascript:uploadImg('" + "pictures" + "')");
                        }
                    } else if (index == 1) {
                        ImagePopup popup = new ImagePopup(context, imgUrl, SizeUtils.dp2px(5));
                        popup.setPopupGravity(Gravity.CENTER).showPopupWindow();
                    } else if (index == 2) {
                        openCamera2();
                    } else if (index == 3) {
                        openGallery2();
                    }
                }
            });
            return;
        }

        if (result.get("imageType") != null) {
            String imageType = (String) result.get("imageType");

            // `size` defaults to "10" and is read through `BigDecimal`, so 5 or 5.0 gives a max
            // size of 1024 × 5 = 5120, and 2.7 truncates to 2048.
            Object size = result.get("size") == null ? "10" : result.get("size");
            BigDecimal bigDecimal = new BigDecimal(String.valueOf(size));
            config.setEnabled(true);
            config.setMaxSize(1024L * bigDecimal.intValue());
            // Only "image" and "video" show a menu. Any other `imageType` still enables `config`
            // and sets its size, but shows nothing.
            if (TextUtils.equals(imageType, "image")) {
                config.setMimeType(SelectMimeType.ofImage());
                showMenu("", "拍照", "相册");
            } else if (TextUtils.equals(imageType, "video")) {
                config.setMimeType(SelectMimeType.ofVideo());
                showMenu("", "录像", "相册");
            }

        } else {
            // Without `imageType` the size and type constraints in `config` are disabled, and the
            // plain photo menu appears.
            config.setEnabled(false);
            showMenu("", "拍照", "相册");
        }
    }


    @Override
    protected void onImageReady(String path) {
        uploadFile(path, ossMerchantNo);
    }

    @Override
    protected void onUploadResult(final String imgUrl) {
        runOnUiThread(new Runnable() {
            public void run() {
                if (webView != null) {
                    LogUtils.d("javascript:uploadImg(" + imgUrl + "')");
                    webView.loadUrl("javascript:uploadImg('" + imgUrl + "')");
                }
            }
        });
    }


    @Override
    public void onBackPressed() {
        // Back navigates the WebView history first and closes the activity only when there is no
        // page to return to.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }


    @JavascriptInterface
    public void ToReceiptCode(String json) {
        receiptRow = GsonUtils.fromJson2(json, ReceiptBean.RowsBean.class);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (receiptPopup == null) {
                    initReceiptPopup();
                }
                receiptPopup.showPopupWindow();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_h5;
    }


    private void initReceiptPopup() {
        // Full screen width, anchored at the bottom. Its listener reads `receiptRow` at tap time,
        // not at build time.
        receiptPopup = new ReceiptSharePopup(context);
        receiptPopup.setWidth(ScreenshotUtils.getScreenWidth());
        receiptPopup.setPopupGravity(Gravity.BOTTOM);
        receiptPopup.setOnShareListener(new ReceiptSharePopup.ShareListener() {
            @Override
            public void onShare(int type) {
                // With no row set, the popup shows a toast and stays open.
                if (receiptRow == null) {
                    ToastHelper.showShort("数据为空");
                    return;
                }
                String receiptName = receiptRow.getReceiptName();
                String content = LoginSession.getLoginData().getMerchantName() + "向您发起一笔收款单";
                String serialNo = receiptRow.getSerialNo();
                String receiptUrl = AppConfig.getReceiptUrl(serialNo);
                Bitmap bm = BitmapFactory.decodeResource(getResources(), R.mipmap.img_receipt);
                // Type 0 shares a mini program card keyed by serial number. Type 1 shares the
                // receipt web URL. Type 2 opens `ReceiptShareActivity` with the row. Other types
                // do nothing but still dismiss.
                switch (type) {
                    case 0:
                        //微信小程序
                        WxMiniProgramShare.getInstance().shareMiniProgram(context, receiptName, content, serialNo, BitmapUtil.bitmapToByte(bm));
                        break;
                    case 1:
                        AlipayHelper.getInstance().shareWebPage(receiptName, content, BitmapUtil.bitmapToByte(bm), receiptUrl);
                        break;
                    case 2:
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("BUNDLE_KEY1", receiptRow);
                        ActivityLauncher2.startActivity(bundle, ReceiptShareActivity.class);
                        break;
                    default:
                        break;
                }

                receiptPopup.dismiss();
            }
        });
    }

    @JavascriptInterface
    public void ToScanMerAction(String json) {
        // Hands the scan type and the whole parsed map to `ScanPermissionRunnable` on the UI
        // thread.
        final Map<String, Object> result = GsonUtils.parseObjectMapFast(json);
        String type = (String) result.get("type");
        runOnUiThread(new ScanPermissionRunnable(this, type, result));
    }


    public void initLongClickListener() {
        // Long-press saving only happens after the page enables it through `CanSaveImg`. Returning
        // false for disabled or unknown hits leaves the WebView's default long-press behavior in
        // place.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                LogUtils.d("onLongClick CanSaveImg :" + canSaveImg);
                if (!canSaveImg) {
                    return false;
                }
                WebView.HitTestResult result = ((WebView) view).getHitTestResult();
                if (null == result) {
                    return false;
                }
                int type = result.getType();
                if (type == WebView.HitTestResult.UNKNOWN_TYPE) {
                    return false;
                }
                // 保存图片的逻辑
                if (type == WebView.HitTestResult.IMAGE_TYPE) {

                    final String imgUrl = result.getExtra();

                    // 弹出保存图片的对话框
                    MessageDialog.show(context, "提示", "保存图片？", "保存", "取消")
                            .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                                @Override
                                public boolean onClick(BaseDialog baseDialog, View v) {
                                    LogUtils.d("saveImgUrl:" + imgUrl);
                                    Bitmap bitmap = TextHelper.decodeBase64Bitmap(imgUrl);
                                    ViewHelper.saveBitmapToGallery(context, bitmap);

                                    return false;
                                }
                            });
                }
                // Every known hit type, images or not, consumes the long press here.
                return true;
            }
        });

    }

    protected boolean shouldShowLoading() {
        // Hook for subclasses; returning true shows `loadingMask` until the page finishes.
        return false;
    }

    /**
     * Hook for subclasses, called for every failed request before the mask is hidden.
     */
    protected void onRequestError(WebResourceRequest request) {

    }

    @Override
    public H5WebPresenter createPresenter() {
        return new H5WebPresenter();
    }

    public void sendBindBrandResult(String brand) {
        // Sends the chosen brand to the page's `bindUserResult`. It loads directly with no thread
        // hop, so callers must already be on the main thread.
        Map<String, Object> result = new HashMap<>();
        result.put("brand", brand);

        String json = GsonUtils.toJson2(result);

        webView.loadUrl("javascript:bindUserResult('" + json + "')");
    }

    /**
     * Subclasses can override this to change which URL is loaded and which host gets geolocation.
     */
    public String getUrl() {
        return url;
    }

    /**
     * Created in `initData`; `onActivityResult` delegates codes 100 and 120 to it.
     */
    private H5FaceWebChromeClient chromeHelper;

    /*
     * 开启DOM存储和数据库存储
     * */
    private void enableStorage(WebSettings webSettings) {
        // Lets the page use `localStorage`, `sessionStorage` and Web SQL.
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        // The WebView is detached before `destroy` and its clients are cleared so no callback runs
        // on a destroyed view. Setting the field to null makes queued runnables skip their
        // `loadUrl`.
        if (webView != null) {
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.loadUrl("about:blank");
            webView.stopLoading();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.destroy();
            webView = null;
        }

        // Unregisters after the WebView is gone. `onNoticeMessage` and `sendBindBrandResult` do
        // not null-check `webView`.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBankCodeMessage(WxCodeEvent event) {
        final String code = event.getCode();
        getPresenter().bindUserExt("2", "", "", "", code);
    }

    @JavascriptInterface
    public void voiceSet(String json) {
        ActivityLauncher.startActivity(this, VoiceSetActivity.class);
    }

    @JavascriptInterface
    public void voicePermission(String json) {
        ActivityLauncher.startActivity(this, PermissionActivity.class);
    }

    @JavascriptInterface
    public void cleanAppCache(String json) {
        LogUtils.i("cleanAppCache");
        CacheManager cacheManager = new CacheManager();
        cacheManager.clearCache(this);
        ToastUtils.showShort("清理缓存成功");
        //通知H5缓存已清零
        runOnUiThread(new Runnable() {
            public void run() {
                webView.loadUrl("javascript:obtainCacheValue('" + "0" + "')");

            }
        });
    }

    @JavascriptInterface
    public void getAppCache(String json) {
        CacheManager cacheManager = new CacheManager();
        double cacheSize = cacheManager.getCacheSizeMb(this);
        BigDecimal bigDecimal = new BigDecimal(cacheSize);
        int value = bigDecimal.intValue();
        LogUtils.i("获取缓存，单位MB：" + value);
        runOnUiThread(
                new Runnable() {
                    public void run() {
                        webView.loadUrl("javascript:obtainCacheValue('" + value + "')");
                    }
                }
        );
    }

    @JavascriptInterface
    public void changeShowVersion(String json) {
        Map<String, Object> result = GsonUtils.parseMap(json);
        String type = (String) result.get("type");
        PreferenceStore.putPreference("showVersion", type);
        ActivityLauncher2.startActivity(MainActivity.class);
        ActivityLauncher2.finishOtherActivities(MainActivity.class);
    }

    @JavascriptInterface
    public void changeLoginPwd(String json) {
        ActivityLauncher.startActivity(this, ModifyPwdActivity.class);
    }

    @JavascriptInterface
    public void changeManagePwd(String json) {
        ActivityLauncher.startActivity(this, ModifyGosoPwdActivity.class);
    }

    @JavascriptInterface
    public void loginOut(String json) {
        LoginSession.clearLoginData();
        ActivityLauncher.startActivityNewTask(MyApplication.getContext(), LoginActivity.class);
        ActivityLauncher2.finishOtherActivities(LoginActivity.class);
    }

    @JavascriptInterface
    public void ToReturnAction(String json) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
    }

    @JavascriptInterface
    public void toChangeAuth(String json1) {
        final Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS"); //设定Action
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //起始新的activity
        context.startActivity(intent);
    }


    @JavascriptInterface
    public void ToWeb(String json) {
        Map<String, Object> result = GsonUtils.parseObjectMapFast(json);
        String url = (String) result.get("url");

        if (url != null && url.contains("mer/electronicSign/getSignContract.do")) {
            Intent intent = new Intent(this, PdfReaderActivity.class);
            intent.putExtra("name", "特约商户受理支付业务协议");
            intent.putExtra("url", url);
            intent.putExtra("type", 1);
            startActivity(intent);
            return;
        }

        if (url != null && (url.contains("finance-partner.example") || url.contains("finance-partner-alt.example"))) {
            Intent i = new Intent(this, FaceWebActivity.class);
            i.putExtra("url", url);
            startActivity(i);
            return;
        }

        Intent i = new Intent(this, WebActivity.class);
        i.putExtra("url", url);
        startActivity(i);

    }

    @JavascriptInterface
    public void updateAppAction(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        final Map<String, Object> result = GsonUtils.parseMap(json);
        if (result.get("url") != null) {
            String url = (String) result.get("url");
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            startActivity(intent);
        }
    }

    @JavascriptInterface
    public void ShowPwd(String str) {
        Map<String, Object> result = GsonUtils.parseObjectMapFast(str);
        String amt = (String) result.get("amt");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
        final PasswordPopup popup = new PasswordPopup(context, amt);
        popup.setPopupGravity(Gravity.CENTER);
        popup.setPasswordListener(new PasswordPopup.PasswordListener() {
            @Override
            public void onPasswordComplete(final String password) {
                popup.dismiss();
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (webView != null) {
                            webView.loadUrl("javascript:inputPwd('" + password + "')");
                        }
                    }
                });
            }
        });
        popup.showPopupWindow();
            }
        });
    }

    @JavascriptInterface
    public void ToForgetPwdAction(String json) {
        ActivityLauncher.startActivity(this, ModifyGosoPwdActivity.class);
    }

    @JavascriptInterface
    public void ToUploadImg(String json) {
        LogUtils.i("ToUploadImg json:" + json);
        runOnUiThread(new Runnable() {
                          @Override
                          public void run() {
                              showImageMenu(json);
                          }
                      }
        );
    }


    /*
     * H5请求获取用户信息
     * */
    @JavascriptInterface
    public void ToGetInfo(String json) {
        Logger2.d("ToGetInfo");

        // Can be called straight from the bridge thread; `sendUserInfo` posts its own `loadUrl`.
        sendUserInfo("ToGetInfo");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDataStoreOrder(H5OrderEvent event) {

        if (event != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("storeId", event.getStoreId());
            map.put("orderStatus", event.getOrderStatus());
            final String json = GsonUtils.toJson2(map);

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (webView != null) {
                        webView.loadUrl("javascript:toOrder('" + json + "')");
                    }
                }
            });
        }
    }


    /**
     * Off until the page turns it on; read by the long-press listener.
     */
    boolean canSaveImg = false;

    @JavascriptInterface
    public void CanSaveImg(String json) {
        Map<String, Object> result = GsonUtils.parseObjectMapFast(json);
        LogUtils.d("CanSaveImg :" + json);
        // `flag` must be present and a JSON boolean; otherwise the cast or unboxing throws and the
        // value stays unchanged.
        canSaveImg = (boolean) result.get("flag");
    }


    @JavascriptInterface
    public void ShareWx(String json) {
        Map<String, Object> result = GsonUtils.parseMap(json);
        String receiptName = (String) result.get("receiptName");
        String content = LoginSession.getLoginData().getMerchantName() + "向您发起一笔收款单";
        String serialNo = (String) result.get("serialNo");
        String receiptUrl = AppConfig.getReceiptUrl(serialNo);
        Bitmap bm = BitmapFactory.decodeResource(getResources(), R.mipmap.img_receipt);
        ShareParams shareParams = new ShareParams();
        shareParams.setTitle(receiptName);
        shareParams.setText(content);
        shareParams.setShareType(3);
        shareParams.setImageData(bm);
        shareParams.setUrl(receiptUrl);
        JShareInterface.share(Wechat.Name, shareParams, null);
    }

    @JavascriptInterface
    public void ShareAli(String json) {
        Map<String, Object> result = GsonUtils.parseMap(json);
        LogUtils.d("json:" + json);
        String receiptName = (String) result.get("receiptName");
        String content = LoginSession.getLoginData().getMerchantName() + "向您发起一笔收款单";
        String serialNo = (String) result.get("serialNo");
        String receiptUrl = AppConfig.getReceiptUrl(serialNo);
        Bitmap bm = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_money);
        AlipayHelper.getInstance().shareWebPage(receiptName, content, BitmapUtil.bitmapToByte(bm), receiptUrl);
    }

    @JavascriptInterface
    public void toChangeFinancePwd(String json) {
        LogUtils.i("toChangeFinancePwd");
        ActivityLauncher.startActivity(this, EditPwdActivity.class);
    }

    @JavascriptInterface
    public void makePhoneCall(final String json) {
        runOnUiThread(() -> {
            Map<String, Object> params = GsonUtils.parseMap(json);
            String phone = (String) params.get("phone");
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + phone));
            startActivity(intent);
        });
    }

    @JavascriptInterface
    public void multiDeskCode(String json) {
        DeskDowAllBean bean = GsonUtils.fromJson2(json, DeskDowAllBean.class);
        int type = bean.getType();
        List<DeskDowBean> deskDowBeans = bean.getList();
        Observable[] observables = new Observable[deskDowBeans.size()];
        for (int i = 0; i < deskDowBeans.size(); i++) {
            DeskDowBean deskBean = deskDowBeans.get(i);
            Observable observable = createDeskCodeObservable(type, deskBean);
            observables[i] = observable;
        }
        showLoading("下载中");
        Observable.mergeArray(observables)
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) {
                        hideLoading();
                        LogUtils.i("全部数据完成");
                        ToastUtils.showShort("下载完成");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtils.i("throwable");
                        hideLoading();
                        throwable.printStackTrace();
                    }
                });
    }

    public Observable<String> createDeskCodeObservable(int type, DeskDowBean bean) {
        // Types 1 to 6 each pick one layout. Any other type leaves `modal` null, so `findViewById`
        // throws, and `Observable.create` delivers that as `onError`.
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) {
                View modal = null;
                if (type == 1) {
                    modal = LayoutInflater.from(context).inflate(R.layout.down_code, null);
                } else if (type == 2) {
                    modal = LayoutInflater.from(context).inflate(R.layout.down_code2, null);
                } else if (type == 3) {
                    modal = LayoutInflater.from(context).inflate(R.layout.down_code3, null);
                } else if (type == 4) {
                    modal = LayoutInflater.from(context).inflate(R.layout.down_code4, null);
                } else if (type == 5) {
                    modal = LayoutInflater.from(context).inflate(R.layout.down_code5, null);
                } else if (type == 6) {
                    modal = LayoutInflater.from(context).inflate(R.layout.down_code6, null);
                }

                RelativeLayout rlOut = modal.findViewById(R.id.rl_content);
                ImageView imageView = modal.findViewById(R.id.iv_code);
                TextView textView = modal.findViewById(R.id.tv_board_name);
                // The QR code encodes the mini-app URL followed by the card's sn, drawn at 85 dp
                // in black.
                final Bitmap bitmap = QRCodeEncoder.syncEncodeQRCode(AppConfig.getMiniAppUrl() + bean.getSn(), BGAQRCodeUtil.dp2px(context, 85), Color.BLACK);
                imageView.setImageBitmap(bitmap);
                textView.setText(bean.getTable());
                // The view is never attached to a window, so it is measured and laid out by hand
                // at exactly 180 × 236 dp before `saveViewToPng`. At density 3 that is 540 × 708
                // px.
                int w = SizeUtils.dp2px(180);
                int h = SizeUtils.dp2px(236);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(w, h);
                modal.setLayoutParams(params);
                modal.measure(View.MeasureSpec.makeMeasureSpec(params.width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(params.height, View.MeasureSpec.EXACTLY));
                modal.layout(0, 0, w, h);
                ViewHelper.saveViewToPng(context, rlOut);

                LogUtils.i("发射数据开始");
                // Emits one "ok:" item with the card's sn and completes, so `toList` counts one
                // item per card.
                emitter.onNext("ok:" + bean.getSn());
                emitter.onComplete();
            }
        });
    }

    /**
     * 收款码结果通知H5
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoticeMessage(PayCodeEvent event) {
        // The whole event is serialized into the page's `pushAction`. It runs on the main thread
        // because of the subscription mode.
        String json = GsonUtils.serialize(event);
        webView.loadUrl("javascript:pushAction('" + json + "')");
    }


    /**
     * 优惠券分享
     *
     * @param json
     */
    @JavascriptInterface
    public void shareCoupon(String json) {
        // Passes `cardId` as "card_id" to the coupon download screen.
        Map<String, Object> result = GsonUtils.parseObjectMapFast(json);
        String cardId = (String) result.get("cardId");
        Bundle bundle = new Bundle();
        bundle.putString("card_id", cardId);
        ActivityLauncher2.startActivity(bundle, CouponDownloadActivity.class);
    }

    /**
     * 会员卡分享
     *
     * @param json
     */
    @JavascriptInterface
    public void shareMember(String json) {
        // Passes `cardId` and `brandName` to the member card share screen.
        Map<String, Object> result = GsonUtils.parseObjectMapFast(json);
        String cardId = (String) result.get("cardId");
        String brandName = (String) result.get("brandName");
        Bundle bundle = new Bundle();
        bundle.putString("card_id", cardId);
        bundle.putString("brandName", brandName);
        ActivityLauncher2.startActivity(bundle, MerCardShareActivity.class);
    }

    @JavascriptInterface
    public void toBannerDetial(String json) {
        // An empty `resourceUrl` is ignored. Otherwise it opens in `WebActivity` with type 2.
        Map<String, Object> result = GsonUtils.parseMap(json);
        final String resourceUrl = (String) result.get("resourceUrl");
        if (TextUtils.isEmpty(resourceUrl)) return;

        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent i = new Intent(context, WebActivity.class);
                i.putExtra("url", resourceUrl);
                i.putExtra("type", 2);
                startActivity(i);
            }
        });
    }

    @JavascriptInterface
    public void toBindAccount(String json) {
        Map<String, Object> result = GsonUtils.parseMap(json);
        String type = (String) result.get("type");
        if (TextUtils.equals(type, "wechat")) {
            LogUtils.d("微信登录 :");
            showLoading("加载中");
            WxApiManager.getInstance().sendAuthRequest(new SendReqCallback() {
                @Override
                public void onSendFinish(boolean success) {
                    hideLoading();
                }
            });
            return;
        }

        if (TextUtils.equals(type, "alipay")) {
            showLoading("加载中");
            AlipayHelper.getInstance().login(this, new OpenAuthTask.Callback() {
                @Override
                public void onResult(int errorCode, String errorMsg, Bundle authResult) {
                    hideLoading();
                    String resultCode = authResult.getString("result_code");
                    if (TextUtils.equals(resultCode, "SUCCESS")) {
                        final String authCode = authResult.getString("auth_code");
                        ((H5WebPresenter) getPresenter()).bindUserExt("1", "", "", "", authCode);

                    } else {
                        ToastUtils.showShort("授权失败，请稍后重试");
                    }
                }
            });
        }
    }

    @JavascriptInterface
    public void toChooseLoginIdentity(String json) {
        LogUtils.i("toChooseLoginIdentity  ");
        ArrayList<LoginEntity.DataBean> userList = (ArrayList<LoginEntity.DataBean>) PreferenceStore.readSerializable("LOGIN_DATA_LIST");
        if (userList != null && userList.size() > 1) {
            ActivityLauncher2.startActivity(UsersActivity.class);
        } else {
            ToastUtils.showShort("当前账号只有一个商户");
        }
    }


}
