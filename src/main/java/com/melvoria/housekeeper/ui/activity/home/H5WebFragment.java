/*
 * Hosts a WebView page that loads the URL from the fragment arguments and exposes the fragment to
 * page scripts under the name webViewApp. The page calls the @JavascriptInterface methods with a
 * JSON string. Those methods parse it with GsonUtils and then start screens, show popups, run
 * WeChat or Alipay auth and sharing, or launch a QR scan. Results go back to the page by loading
 * "javascript:fn('...')" URLs into the same WebView, mostly posted to the UI thread. Login data is
 * pushed to the page's getUserInfo on every page start and finish and on ToGetInfo. EventBus
 * events registered in registerEventBus and dropped in onDestroy are forwarded into page scripts
 * the same way.
 */
package com.melvoria.housekeeper.ui.activity.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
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
import android.widget.RelativeLayout;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.android.utils.BitmapUtil;
import cn.jiguang.share.wechat.Wechat;
import cn.taldalix.utils.PermissionRequester;
import cn.taldalix.xdroidmvp.base.XTakePhotoFragment;
import cn.taldalix.xdroidmvp.log.Logger2;

import com.alipay.sdk.auth.OpenAuthTask;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.BottomMenu;
import com.kongzue.dialog.v3.MessageDialog;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.SendReqCallback;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.melvoria.housekeeper.MyApplication;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.event.FinanceManagementEvent;
import com.melvoria.housekeeper.event.WxCodeEvent;
import com.melvoria.housekeeper.mvp.model.bean.NetAddress;
import com.melvoria.housekeeper.mvp.model.entities.H5OrderEvent;
import com.melvoria.housekeeper.mvp.model.entities.H5ParmEntity;
import com.melvoria.housekeeper.mvp.model.entities.LoginEntity;
import com.melvoria.housekeeper.mvp.model.entities.NotificationEvent;
import com.melvoria.housekeeper.mvp.model.entities.ReceiptBean;
import com.melvoria.housekeeper.ui.activity.MainActivity;
import com.melvoria.housekeeper.ui.activity.boss.EditPwdActivity;
import com.melvoria.housekeeper.ui.activity.usercenter.LoginActivity;
import com.melvoria.housekeeper.ui.activity.usercenter.ModifyGosoPwdActivity;
import com.melvoria.housekeeper.ui.activity.usercenter.UsersActivity;
import com.melvoria.housekeeper.utils.ActivityLauncher;
import com.melvoria.housekeeper.utils.ActivityLauncher2;
import com.melvoria.housekeeper.utils.AlipayHelper;
import com.melvoria.housekeeper.utils.CacheManager;
import com.melvoria.housekeeper.utils.GsonUtils;
import com.melvoria.housekeeper.utils.ViewHelper;
import com.melvoria.housekeeper.utils.LocationHelper;
import com.melvoria.housekeeper.utils.PreferenceStore;
import com.melvoria.housekeeper.utils.ScreenshotUtils;
import com.melvoria.housekeeper.utils.TextHelper;
import com.melvoria.housekeeper.utils.ToastHelper;
import com.melvoria.housekeeper.utils.WxApiManager;
import com.melvoria.housekeeper.view.ImagePopup;
import com.melvoria.housekeeper.view.PasswordPopup;
import com.melvoria.housekeeper.view.ReceiptSharePopup;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.common.AppConfig;
import app.common.LoginSession;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.statusbarcompat.StatusBarCompat;

/**
 * Overrides the XTakePhotoFragment picker and upload hooks (onImageSelected, onImageUploaded) so
 * that images chosen through ToUploadImg end up in the page's uploadImg callback.
 */
public class H5WebFragment extends XTakePhotoFragment {
    /**
     * Both views are looked up in bindUI, so bindUI must run before initData or anything that
     * touches them; onDestroy sets webView back to null.
     */
    WebView webView;
    View statusBarView;
    /**
     * Start URL of the page, read from the arguments in initData. Its host is the reference host
     * for openOutside and for geolocation grants.
     */
    String url;
    boolean fullScreen;
    ArrayList<H5ParmEntity> h5Params;
    /**
     * Calls sendUserInfo at both the start and the finish of every page load, so getUserInfo runs
     * at least twice per navigation and the page handler must accept repeated calls.
     */
    android.webkit.WebViewClient pageClient = new android.webkit.WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            //  传值给web
            sendUserInfo("onPageFinished");
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            sendUserInfo("onPageStarted");
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // WebResourceError.getDescription exists only from API 23 (M), so the failure is
            // logged only on those versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                LogUtils.e("页面加载失败" + error.getDescription());
            }
        }

        // Every navigation is handled here and true is always returned. Links to another host go
        // to openOutside, and all other links are loaded into this same WebView. Example: if the
        // start page is on host a and a link points to host b, the link opens in an external app;
        // a link on host a reloads in place.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (openOutside(getActivity(), url, getUrl())) {
                return true;
            }
            view.loadUrl(url);
            return true;
        }
    };
    WebChromeClient chromeClient = new WebChromeClient() {

        // Satisfies window.open by handing back the current WebView as the new window, so a popup
        // replaces the current page instead of creating a second view.
        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            WebView.WebViewTransport web = (WebView.WebViewTransport) resultMsg.obj;
            web.setWebView(view);
            resultMsg.sendToTarget();
            return true;
        }

        @Override
        public void onGeolocationPermissionsHidePrompt() {
            super.onGeolocationPermissionsHidePrompt();
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Geolocation is granted only when the requesting origin's host equals the start URL's
            // host. Passing false for retain means the grant is not remembered, so the prompt
            // comes back on the next request.
            callback.invoke(origin, TextUtils.equals(Uri.parse(origin).getHost(), Uri.parse(getUrl()).getHost()), false);//注意个函数，第二个参数就是是否同意定位权限（只给起始页的主机），第三个是是否希望内核记住
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

    };

    /**
     * Packs the arguments under BUNDLE_KEY1..3, and initData reads them back from those keys.
     * Creating the fragment any other way leaves getArguments empty.
     */
    public static H5WebFragment newInstance(String url, boolean fullScreen, ArrayList<H5ParmEntity> params) {
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY1", url);
        bundle.putBoolean("BUNDLE_KEY2", fullScreen);
        bundle.putParcelableArrayList("BUNDLE_KEY3", params);
        H5WebFragment fragment = new H5WebFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void bindUI(View rootView) {
        statusBarView = (View) rootView.findViewById(R.id.view);
        webView = (WebView) rootView.findViewById(R.id.webView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_h5;
    }

    @Override
    protected void onImageSelected(String imagePath) {
        uploadPhoto(imagePath, ossMerchantNo);
    }

    @Override
    protected void onImageUploaded(String imageUrl) {
        // The upload callback is posted to the UI thread because the WebView may only be touched
        // from its own thread. The null check skips the call once onDestroy has cleared the view.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (webView != null) {
                    webView.loadUrl("javascript:uploadImg('" + imageUrl + "')");
                }
            }
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initData(Bundle savedInstanceState) {
        // All three values come from the Bundle built in newInstance. fullScreen defaults to false
        // when the key is missing.
        url = getArguments().getString("BUNDLE_KEY1");
        fullScreen = getArguments().getBoolean("BUNDLE_KEY2",false);
        h5Params = getArguments().getParcelableArrayList("BUNDLE_KEY3");

        statusBarView.setBackgroundResource(R.color.white);
        // The placeholder view is sized to the real status bar height so the page starts just
        // below it.
        int statusBarHeight = StatusBarCompat.getStatusBarHeight(activity);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) statusBarView.getLayoutParams();
        // 设置头部高度
        params.height = statusBarHeight;
        statusBarView.setLayoutParams(params);

        // webview距离顶部高度
        RelativeLayout.LayoutParams webParam = (RelativeLayout.LayoutParams) webView.getLayoutParams();
        // The WebView's top margin is 4 px less than the status bar height, so the page slightly
        // overlaps the white bar. Example: with a 72 px status bar the margin is 68 px.
        webParam.topMargin = statusBarHeight - 4;
        webView.setLayoutParams(webParam);

        WebSettings webSettings = webView.getSettings();
        // Every load goes to the network and ignores the HTTP cache, so page updates show up at
        // once.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        webSettings.setSupportZoom(false);
        webSettings.setLoadWithOverviewMode(true); //缩放至屏幕的大小
        webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        webSettings.setDefaultTextEncodingName("utf-8"); //设置编码格式
        //访问网页的时候是否直接下载图片资源
        webSettings.setLoadsImagesAutomatically(true);

        // An HTTPS page may not load any HTTP subresources in this mode; such requests are blocked
        // rather than allowed.
        webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        webSettings.setJavaScriptEnabled(true);
        // Lets scripts call window.open without a user gesture; onCreateWindow above then reuses
        // this WebView for the new window.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        configureWebSettings(webSettings);
        // Exposes every @JavascriptInterface method of this fragment to the page as
        // webViewApp.x(json). Those calls arrive on a WebView background thread, which is why many
        // bridge methods hop to the UI thread before touching views.
        webView.addJavascriptInterface(this, "webViewApp");
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(pageClient);
        LogUtils.i("webview url: " + getUrl());
        webView.loadUrl(getUrl());
        // Installs the long-press handler. It stays inactive until the page enables saving through
        // CanSaveImg.
        bindLongClickSave();
    }

    /**
     * Opens a link to another host than baseUrl's outside, so only that host's pages reach the
     * webViewApp bridge. Returns whether it did.
     */
    static boolean openOutside(Context context, String url, String baseUrl) {
        String host = Uri.parse(url).getHost();
        String baseHost = Uri.parse(baseUrl).getHost();
        // Both hosts must be non-null and different. A link without a host, such as a tel: URI,
        // returns false here and is loaded inside the WebView.
        if (host != null && baseHost != null && !TextUtils.equals(host, baseHost)) {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                LogUtils.e("无法打开链接" + url);
            }
            // Returns true even when no app can handle the link, so the link is dropped with a log
            // line and is not loaded in the WebView.
            return true;
        }
        return false;
    }

    public String getUrl() {
        return url;
    }

    /**
     * DOM storage enables localStorage and sessionStorage for the page; database storage enables
     * the Web SQL API.
     */
    private void configureWebSettings(WebSettings webSettings) {
        webSettings.setDomStorageEnabled(true);// 开启本地DOM存储
        webSettings.setDatabaseEnabled(true);// 开启数据库存储
    }

    @Override
    public Object createPresenter() {
        return null;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //data是扫描返回的结果
        if (data != null) {
            final String result = data.getStringExtra("result");
            // A general scan passes the raw result, escaped, to the page's scanAction. An empty
            // result only shows a toast.
            if (requestCode == 1001) {
                //识别到的二维码是不存在的
                if (TextUtils.isEmpty(result)) {
                    ToastUtils.showShort("请扫描二维码");
                    return;
                }

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (webView != null) {
                            LogUtils.d("javascript:scanAction('" + result + "')");
                            webView.loadUrl("javascript:scanAction('" + escapeJs(result) + "')");
                        }
                    }
                });
            } else if (requestCode == 1002) {
                // Only a non-empty result that does not contain the mini-app URL is rejected. An
                // empty result continues and goes through extractSn like a valid one.
                if (!TextUtils.isEmpty(result) && !result.contains(AppConfig.getMiniAppUrl())) {
                    ToastUtils.showShort("请扫描旺铺的二维码");
                    return;
                }

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (webView != null) {
                            // Sends the page the value TextHelper.extractSn takes from the scanned
                            // text, not the whole scanned string.
                            String sn = TextHelper.extractSn(result);
                            LogUtils.d("javascript:scanAction('" + sn + "')");
                            webView.loadUrl("javascript:scanAction('" + escapeJs(sn) + "')");
                        }
                    }
                });
            }
        }
    }

    // 转义后放入单引号包裹的JS字符串中
    private static String escapeJs(String value) {
        if (value == null) {
            return null;
        }
        return value.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBankCodeMessage(WxCodeEvent event) {
        String wxCode = event.getCode();
        webView.loadUrl("javascript:bindUserResult('" + wxCode + "')");
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // 注意销毁的顺序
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
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    /*************************webView交互接口********************************/

    /**
     * 退出登录
     */
    @JavascriptInterface
    public void loginOut(String json) {
        LoginSession.clearLoginData();
        ActivityLauncher.startActivityNewTask(MyApplication.getContext(), LoginActivity.class);
        ActivityLauncher2.finishActivity(LoginActivity.class);
    }

    /**
     * 判断是否可以保存图片
     */
    boolean canSaveImg = false;

    @JavascriptInterface
    public void CanSaveImg(String json) {
        Map<String, Object> map = GsonUtils.parseObjectMapFast(json);
        LogUtils.d("CanSaveImg :" + json);
        boolean flag = (boolean) map.get("flag");
        canSaveImg = flag;
    }

    /**
     * 修改资金密码
     */
    @JavascriptInterface
    public void toChangeFinancePwd(String json) {
        LogUtils.i("toChangeFinancePwd");
        ActivityLauncher.startActivity(getActivity(), EditPwdActivity.class);
    }

    /**
     * 选择身份
     */
    @JavascriptInterface
    public void toChooseLoginIdentity(String json) {
        LogUtils.i("toChooseLoginIdentity  ");
        ArrayList<LoginEntity.DataBean> list = (ArrayList<LoginEntity.DataBean>) PreferenceStore.readSerializable("LOGIN_DATA_LIST");
        if (list != null && list.size() > 1) {
            ActivityLauncher2.startActivity(UsersActivity.class);
        } else {
            ToastUtils.showShort("当前账号只有一个商户");
        }
    }

    /**
     * 微信/支付宝授权
     */
    @JavascriptInterface
    public void toBindAccount(String json) {
        Map map = GsonUtils.parseMap(json);
        String type = (String) map.get("type");
        if (TextUtils.equals(type, "wechat")) {
            LogUtils.d("微信登录 :");
            showLoading3("加载中");
            WxApiManager.getInstance().sendAuthRequest(new SendReqCallback() {
                @Override
                public void onSendFinish(boolean success) {
                    finishRefreshing();
                }
            });
        } else if (TextUtils.equals(type, "alipay")) {
            showLoading3("加载中");
            AlipayHelper.getInstance().login(activity, new OpenAuthTask.Callback() {
                @Override
                public void onResult(int resultCode, String memo, Bundle result) {
                    finishRefreshing();
                    // Alipay succeeded only if result_code is SUCCESS. Then auth_code goes to the
                    // page's bindUserResult; any other code shows a retry toast.
                    String resultStatus = result.getString("result_code");
                    if (TextUtils.equals(resultStatus, "SUCCESS")) {
                        String auth_code = result.getString("auth_code");
                        webView.loadUrl("javascript:bindUserResult('" + auth_code + "')");
                    } else {
                        ToastUtils.showShort("授权失败，请稍后重试");
                    }
                }
            });
        }
    }

    /**
     * 跳转金融管理界面
     */
    @JavascriptInterface
    public void toFinanceManagement(String json) {
        LogUtils.i("toFinanceManagement");
        // Does no navigation itself; it only posts FinanceManagementEvent on EventBus for its
        // subscribers.
        EventBus.getDefault().post(new FinanceManagementEvent());
    }

    /**
     * Chooses the storage target for the next upload: empty for the public bucket, or the
     * logged-in merchant number when the page asked for "private". ToUploadImg sets it and
     * onImageSelected reads it.
     */
    public String ossMerchantNo = "";

    @JavascriptInterface
    public void ToUploadImg(String json) {
        // Runs on the UI thread because it opens dialogs. An empty imgUrl means a fresh upload
        // (replace mode off, camera or gallery picker). A present imgUrl means an existing image
        // (replace mode on, menu with a view option). Example: {"imgUrl":"","ossType":"private"}
        // opens the picker and uploads under the merchant number.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> map = GsonUtils.parseObjectMapFast(json);
                String imgUrl = (String) map.get("imgUrl");
                String bucket = (String) map.get("ossType");
                if (TextUtils.equals(bucket, "private")) {
                    ossMerchantNo = LoginSession.getLoginData().getMerchantNo();
                } else {
                    ossMerchantNo = "";
                }
                if (TextUtils.isEmpty(imgUrl)) {
                    cropOptions.setReplaceMode(false);
                    showPickerDialog("", "拍照", "相册");
                } else {
                    cropOptions.setReplaceMode(true);
                    showImageMenu(imgUrl);
                }
            }
        });
    }

    /**
     * Only an image hit offers a save dialog. Other listed types consume the press (return true)
     * without acting, while an unknown type or a null hit result returns false so the WebView
     * handles it.
     */
    public void bindLongClickSave() {
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                LogUtils.d("onLongClick CanSaveImg :" + canSaveImg);
                if (!canSaveImg) return false;
                WebView webView = (WebView) v;
                final WebView.HitTestResult result = webView.getHitTestResult();
                if (result == null) return false;
                final int type = result.getType();
                if (type == WebView.HitTestResult.UNKNOWN_TYPE) {
                    return false;
                }
                switch (type) {
                    case WebView.HitTestResult.IMAGE_TYPE:
                        final String imageUrl = result.getExtra();
                        MessageDialog.show(activity, "提示", "保存图片？", "保存", "取消")
                                .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                                    @Override
                                    public boolean onClick(BaseDialog baseDialog, View v) {

                                        LogUtils.d("saveImgUrl:" + imageUrl);
                                        // Decodes the image URL of the hit with
                                        // TextHelper.decodeBase64Bitmap before saving it to the
                                        // gallery.
                                        Bitmap bitmap = TextHelper.decodeBase64Bitmap(imageUrl);
                                        ViewHelper.saveBitmapToGallery(activity, bitmap);
                                        return false;
                                    }
                                });
                        break;
                    case WebView.HitTestResult.ANCHOR_TYPE:      // 超链接
                        break;
                    case WebView.HitTestResult.SRC_ANCHOR_TYPE:  //带有链接的图片类型
                        break;
                    case WebView.HitTestResult.EDIT_TEXT_TYPE:
                        break;
                    case WebView.HitTestResult.EMAIL_TYPE:
                        break;
                }
                return true;
            }
        });
    }

    public void showImageMenu(final String imageUrl) {
        BottomMenu.show(activity, "上传商品照片", new String[]
                {"查看", "拍照", "从相册中选择"}, new OnMenuItemClickListener() {
            @Override
            public void onClick(String text, int index) {
                // Indexes follow the menu array: 0 shows the current image in an ImagePopup with 5
                // dp corners, 1 opens the camera and 2 the gallery, both with replace mode already
                // set by ToUploadImg.
                switch (index) {
                    case 0:
                        ImagePopup pop = new ImagePopup(activity, imageUrl, SizeUtils.dp2px(5));
                        pop.setPopupGravity(Gravity.CENTER);
                        pop.showPopupWindow();
                        break;
                    case 1:
                        openCamera3();
                        break;
                    case 2:
                        openGallery3();
                        break;
                }
            }
        });
    }

    @JavascriptInterface
    public void ToOpenWxCoupon(final String json) {
        // Ignores the JSON and opens AppConfig.couponAgreementUrl in WebActivity.
        Intent mIntent = new Intent(activity, WebActivity.class);
        mIntent.putExtra("url", AppConfig.couponAgreementUrl);
        startActivity(mIntent);
    }

    @JavascriptInterface
    public void toPayInvoice(final String json) {
        // Expects a numeric "amount" and builds a WeChat mini-program launch. PRODUCT and GRAY
        // environments use the first sn and the release program type; every other environment uses
        // the second sn and the preview type.
        Map map = GsonUtils.parseMap(json);
        Number price = (Number) map.get("amount");
        String programSn = "1408000X417OK4";
        if (AppConfig.getNetAddress() != NetAddress.PRODUCT && AppConfig.getNetAddress() != NetAddress.GRAY) {
            programSn = "10300000010164";
        }
        IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ORIGINAL_ID";//小程序原始id
        // The path carries the sn, price.toString() and the logged-in merchant number as query
        // values. Example: amount 12.5 gives amount=12.5 in the path.
        req.path = String.format("pages/d-payment/d-payment?sn=%s&amount=%s&merchantNo=%s", programSn, price.toString(), LoginSession.getLoginData().getMerchantNo());
        LogUtils.d(req.path);
        if (AppConfig.getNetAddress() == NetAddress.PRODUCT || AppConfig.getNetAddress() == NetAddress.GRAY) {
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;//0正式版；1测试版；2体验版
        } else {
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW;//0正式版；1测试版；2体验版
        }
        api.sendReq(req);
    }

    @JavascriptInterface
    public void ToScanMerAction(final String json) {
        // The "type" value decides the scan request code in ScanPermissionRunnable: "desk" gives
        // 1002, anything else 1001. The permission request is moved onto the UI thread first.
        Map<String, Object> map = GsonUtils.parseObjectMapFast(json);
        String type = (String) map.get("type");
        activity.runOnUiThread(new ScanPermissionRunnable(this, type));
    }

    @JavascriptInterface
    public void cleanAppCache(final String json) {
        LogUtils.i("cleanAppCache");
        CacheManager cacheManager = new CacheManager();
        cacheManager.clearCache(activity);
        ToastUtils.showShort("清理缓存成功");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl("javascript:obtainCacheValue('" + 0 + "')");
            }
        });
    }

    @JavascriptInterface
    public void getAppCache(final String json) {
        CacheManager cacheManager = new CacheManager();
        double size = cacheManager.getCacheSizeMb(activity);
        // BigDecimal.intValue drops the fraction, so 3.9 MB is reported as 3 and anything under 1
        // MB as 0.
        final int cacheSize = new BigDecimal(size).intValue();
        LogUtils.i("获取缓存，单位MB：" + cacheSize);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl("javascript:obtainCacheValue('" + cacheSize + "')");
            }
        });
    }

    @JavascriptInterface
    public void ToReceiptCode(final String json) {
        // The parsed receipt is kept in a field because the popup's share listener reads it later.
        // The popup is built once and reused, and each call only refreshes the receipt.
        receipt = GsonUtils.fromJson2(json, ReceiptBean.RowsBean.class);
        activity.runOnUiThread(() -> {
            if (receiptPopup == null) {
                initReceiptPopup();
            }
            receiptPopup.showPopupWindow();
        });
    }

    @JavascriptInterface
    public void ToWeb(final String json) {
        Map map = GsonUtils.parseObjectMapFast(json);
        String url = (String) map.get("url");
        // URLs containing the sign-contract path open in PdfReaderActivity as a named agreement
        // with type 1. Every other URL, including a missing one, goes to WebActivity.
        if (url != null && url.contains("mer/electronicSign/getSignContract.do")) {
            Intent intent = new Intent(activity, PdfReaderActivity.class);
            intent.putExtra("name", "特约商户受理支付业务协议");
            intent.putExtra("url", url);
            intent.putExtra("type", 1);
            startActivity(intent);
        } else {
            Intent mIntent = new Intent(activity, WebActivity.class);
            mIntent.putExtra("url", url);
            startActivity(mIntent);
        }
    }

    @JavascriptInterface
    public void ToGetInfo(final String json) {
        Logger2.info("ToGetInfo");
        sendUserInfo("ToGetInfo");
    }

    @JavascriptInterface
    public void makePhoneCall(final String json) {
        activity.runOnUiThread(() -> {
            Map map = GsonUtils.parseMap(json);
            String tel = (String) map.get("phone");

            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + tel));
            startActivity(intent);

        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getNotification(NotificationEvent event) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (webView != null) {
                    webView.loadUrl("javascript:getNotification('" + 1111 + "')");
                }
            }
        });
    }

    /**
     * 更改展示版本
     */
    @JavascriptInterface
    public void changeShowVersion(final String json) {
        // Stores the page's "type" as showVersion, which sendUserInfo later reads with "new" as
        // the default.
        Map map = GsonUtils.parseMap(json);
        String type = (String) map.get("type");
        PreferenceStore.putPreference("showVersion", type);

        //保持主页不重新创建
        ActivityLauncher2.startActivity(MainActivity.class);
        ActivityLauncher2.finishActivity(MainActivity.class);
    }

    /**
     * 商户的新增与订单状态更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDataStoreOrder(H5OrderEvent orderEvent) {
        // Forwards the store id and order status to the page's toOrder as a JSON string. The map
        // keys are the field names the page receives.
        if (orderEvent != null) {
            Map map = new HashMap<String, String>();
            map.put("storeId", orderEvent.getStoreId());
            map.put("orderStatus", orderEvent.getOrderStatus());
            String json = GsonUtils.toJson2(map);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (webView != null) {
                        webView.loadUrl("javascript:toOrder('" + json + "')");
                    }
                }
            });
        }
    }

    @JavascriptInterface
    public void shareMember(final String json) {
        Map<String, Object> map = GsonUtils.parseObjectMapFast(json);
        String cardId = (String) map.get("cardId");
        String brandName = (String) map.get("brandName");
        Bundle bundle = new Bundle();
        bundle.putString("card_id", cardId);
        bundle.putString("brandName", brandName);
        ActivityLauncher2.startActivity(bundle, MerCardShareActivity.class);
    }

    /**
     * 收款单码分享
     */
    ReceiptSharePopup receiptPopup;
    /**
     * The receipt last sent by ToReceiptCode; the share listener reads it at click time.
     */
    ReceiptBean.RowsBean receipt;

    /**
     * Index 0 shares a WeChat link card through JShare, 1 shares an Alipay web page with the image
     * as bytes, and 2 opens ReceiptShareActivity with the receipt parcel. Each case uses the
     * receipt name as title, the merchant's name in the description and the serial-number URL.
     * With no receipt stored, only a toast is shown and the popup stays open.
     */
    private void initReceiptPopup() {
        receiptPopup = new ReceiptSharePopup(activity);
        receiptPopup.setWidth(ScreenshotUtils.getScreenWidth());
        receiptPopup.setPopupGravity(Gravity.BOTTOM);
        receiptPopup.setOnShareListener(new ReceiptSharePopup.ShareListener() {
            @Override
            public void onShare(int index) {
                if (receipt == null) {
                    ToastHelper.showShort("数据为空");
                    return;
                }
                String title = receipt.getReceiptName();
                String desc = LoginSession.getLoginData().getMerchantName() + "向您发起一笔收款单";
                String url = AppConfig.getReceiptUrl(receipt.getSerialNo());
                Bitmap picture = BitmapFactory.decodeResource(getResources(), R.mipmap.img_receipt);
                switch (index) {
                    case 0://转发到微信
                        ShareParams shareParams = new ShareParams();
                        shareParams.setTitle(title);
                        shareParams.setText(desc);
                        shareParams.setShareType(3);
                        shareParams.setImageData(picture);
                        shareParams.setUrl(url);
                        JShareInterface.share(Wechat.Name, shareParams, null);
                        break;
                    case 1://转发到支付宝
                        AlipayHelper.getInstance().shareWebPage(title, desc, BitmapUtil.bitmapToByte(picture), url);
                        break;
                    case 2:
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("BUNDLE_KEY1", receipt);
                        ActivityLauncher2.startActivity(bundle, ReceiptShareActivity.class);
                        break;
                }
                receiptPopup.dismiss();
            }
        });
    }

    /****************************** 定位 *********************************/
    private LocationHelper locationHelper;
    public AMapLocation location = null;


    private void initLocation() {
        locationHelper = new LocationHelper().initClient(activity)
                .setDefaultOptions()
                .setListener(new AMapLocationListener() {
                    @Override
                    public void onLocationChanged(AMapLocation location) {
                        Logger2.info("定位结果：\n" + location.toString());
                        locationHelper.stop();
                        if (location.getErrorCode() == 0) {
                            locationHelper.stop();
                            H5WebFragment.this.location = location;
                            sendUserInfo("Location");
                        } else {
                            finishRefreshing();
                            Logger2.e("定位失败" + location.getErrorCode());
                        }
                    }
                });

        PermissionRequester.requestLocationPermission(activity).subscribe(granted -> {
            Logger2.info("权限申请" + granted);
            if (granted) {
                Logger2.info("定位开始");
                locationHelper.start();
            } else {
                activity.runOnUiThread(new CameraPermissionDialogRunnable(this));
            }
        }, error -> {
            error.printStackTrace();
            Logger2.e(error.getMessage());
        });
    }

    /**
     * Builds the user and session data the page needs and sends it as JSON to getUserInfo. tag
     * names the trigger, such as onPageStarted or ToGetInfo. The map is built on the calling
     * thread and the loadUrl is posted to the UI thread, so this is also safe to call from the
     * bridge thread.
     */
    private void sendUserInfo(String tag) {
        LoginEntity.DataBean data = LoginSession.getLoginData();
        Map map = new HashMap();
        map.put("appEnvUrl", AppConfig.getNetAddress().appEnvUrl);
        map.put("merCode", data.getMerCode());
        map.put("merchantNo", data.getMerchantNo());
        // User type "5" shows the shop admin's name instead of the merchant name.
        if (TextUtils.equals(data.getUserType(), "5")) {
            map.put("merchantName", data.getShopAdminName());
        } else {
            map.put("merchantName", data.getMerchantName());
        }
        // The string user type becomes a number first: "5" becomes 5. For type "5" it is replaced
        // below by 6 when shopAdminType is 0, otherwise 5.
        map.put("userType", new BigDecimal(data.getUserType()).intValue());
        map.put("userName", data.getUsername());
        map.put("userId", data.getUserId());
        map.put("channel", "YYF");
        map.put("businName", data.getBusinName());
        map.put("jPushId", (String) PreferenceStore.getPreference("reg_id", ""));
        map.put("version", "3.8.7");
        ArrayList userList = (ArrayList) PreferenceStore.readSerializable("LOGIN_DATA_LIST");
        // 0 when no login list is stored, otherwise the number of stored accounts.
        map.put("userListCount", userList == null ? 0 : userList.size());
        if (TextUtils.equals(data.getUserType(), "5")) {
            if (data.getShopAdminType() == 0) {
                map.put("userType", 6);
            } else {
                map.put("userType", 5);
            }
        }
        map.put("token", (String) PreferenceStore.getPreference("accessToken", ""));
        map.put("showVersion", (String) PreferenceStore.getPreference("showVersion", "new"));
        map.put("tag", tag);

        // Only user type "5" also gets shopCodes, shopAdminType and adminId. Example: type "5"
        // with shopAdminType 0 sends userType 6 together with these three fields.
        if (TextUtils.equals(LoginSession.getLoginData().getUserType(), "5")) {
            // 门店相关
            map.put("shopCodes", LoginSession.getLoginData().getShopCodes());
            map.put("shopAdminType", LoginSession.getLoginData().getShopAdminType());
            map.put("adminId", LoginSession.getLoginData().getAdminId());
        }

        String json = GsonUtils.serialize(map);
        Logger2.info("getUserInfo传值");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (webView != null) {
                    webView.loadUrl("javascript:getUserInfo('" + json + "')");
                }
            }
        });
    }

    @JavascriptInterface
    public void ShareAli(String json) {
        Map map = GsonUtils.parseMap(json);
        LogUtils.d("json:" + json);
        String title = (String) map.get("receiptName");
        String desc = LoginSession.getLoginData().getMerchantName() + "向您发起一笔收款单";
        String url = AppConfig.getReceiptUrl((String) map.get("serialNo"));
        Bitmap picture = BitmapFactory.decodeResource(getResources(), R.mipmap.img_receipt);
        AlipayHelper.getInstance().shareWebPage(title, desc, BitmapUtil.bitmapToByte(picture), url);
    }

    @JavascriptInterface
    public void ShareWx(String json) {
        Map map = GsonUtils.parseMap(json);
        String title = (String) map.get("receiptName");
        String desc = LoginSession.getLoginData().getMerchantName() + "向您发起一笔收款单";
        String url = AppConfig.getReceiptUrl((String) map.get("serialNo"));
        Bitmap picture = BitmapFactory.decodeResource(getResources(), R.mipmap.img_receipt);
        ShareParams shareParams = new ShareParams();
        shareParams.setTitle(title);
        shareParams.setText(desc);
        shareParams.setShareType(3);
        shareParams.setImageData(picture);
        shareParams.setUrl(url);
        JShareInterface.share(Wechat.Name, shareParams, null);
    }

    @JavascriptInterface
    public void ShowPwd(String json) {
        Map<String, Object> map = GsonUtils.parseObjectMapFast(json);
        String amt = (String) map.get("amt");
        activity.runOnUiThread(() -> {
        PasswordPopup popup = new PasswordPopup(activity, amt);
        popup.setPopupGravity(Gravity.CENTER);
        popup.setPasswordListener(new PasswordPopup.PasswordListener() {
            @Override
            public void onPasswordComplete(String password) {
                popup.dismiss();
                activity.runOnUiThread(new Runnable() {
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
        });
    }

    /**
     * 忘记密码接口
     */
    @JavascriptInterface
    public void ToForgetPwdAction(final String json) {
        // Opens the password reset screen; the JSON is not read.
        ActivityLauncher.startActivity(getActivity(), ModifyGosoPwdActivity.class);
    }

    /**
     * A static nested class holding the fragment explicitly. It shows a permission dialog whose OK
     * button opens the app's settings and whose cancel button closes the dialog and finishes the
     * host activity.
     */
    static class CameraPermissionDialogRunnable implements Runnable {
        final H5WebFragment fragment;

        CameraPermissionDialogRunnable(final H5WebFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {
            MessageDialog.show(fragment.activity, "提示", "您未开启相册权限，请允许" + AppUtils.getAppName() + "使用相册权限。您可以通过系统“设置”中开启权限", "去开启", "取消")
                    .setOkButton(new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, View v) {
                            fragment.openAppSettings();
                            return false;
                        }
                    })
                    .setCancelButton(new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, View v) {
                            baseDialog.doDismiss();
                            fragment.activity.finish();
                            return false;
                        }
                    });
        }
    }

    /**
     * Requests the CAMERA permission, bound to the fragment lifecycle so the subscription ends
     * with it. If granted, it starts QrScanActivity with request code 1002 for "desk" and 1001
     * otherwise; onActivityResult matches those codes. If denied, only a toast is shown.
     */
    static class ScanPermissionRunnable implements Runnable {
        final H5WebFragment fragment;
        final String type;

        ScanPermissionRunnable(final H5WebFragment fragment, final String type) {
            this.fragment = fragment;
            this.type = type;
        }

        @Override
        public void run() {
            fragment.getRxPermissions().request(Manifest.permission.CAMERA)
                    .compose(fragment.bindToLifecycle())
                    .subscribe(granted -> {
                        if (granted) {
                            Bundle bundle = new Bundle();
                            bundle.putString("title", "扫码");
                            bundle.putString("bottomTip", "请扫描设备条码");
                            if (TextUtils.equals("desk", type)) {
                                ActivityLauncher2.startActivityForResult(bundle, fragment.activity, QrScanActivity.class, 1002);
                            } else {
                                ActivityLauncher2.startActivityForResult(bundle, fragment.activity, QrScanActivity.class, 1001);
                            }
                        } else {
                            ToastUtils.showShort("请在设置页面开启app相机权限");
                        }
                    });
        }
    }
}
