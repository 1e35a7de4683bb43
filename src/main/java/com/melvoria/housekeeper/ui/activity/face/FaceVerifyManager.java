/*
 * Singleton helper that prepares a WebView for an H5 face-verification page and connects the
 * page's file chooser to the system video recorder. Callers first ask isFaceVerifyRequest or
 * isFaceVerifyUrl whether a request or origin belongs to the verification flow. The start methods
 * then park the WebView's callback in one of two fields and launch video capture with
 * VIDEO_CAPTURE_REQUEST_CODE. The activity must forward its result to handleActivityResult, which
 * gives the recorded video's Uri, or null, to whichever callback is parked and then clears it.
 * Because the instance is shared, a parked callback stays set across WebViews until it is answered
 * or replaced.
 */
package com.melvoria.housekeeper.ui.activity.face;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.RequiresApi;

/**
 * h5刷脸管理类
 */

public class FaceVerifyManager {
    private final static String TAG = "WBH5FaceVerifySDK";
    /**
     * Request code for the capture launch. handleActivityResult claims any result that carries it,
     * so the host activity must not use 17 for other requests.
     */
    public final static int VIDEO_CAPTURE_REQUEST_CODE = 17;
    private static FaceVerifyManager mInstance;

    private FaceVerifyManager() {

    }

    /**
     * Creates the shared instance lazily. The method is synchronized so that concurrent first
     * calls cannot build two instances that would each hold different parked callbacks.
     */
    public static synchronized FaceVerifyManager getInstance() {
        if (mInstance == null) {
            mInstance = new FaceVerifyManager();
        }
        return mInstance;
    }

    /**
     * Parked callbacks: pendingUploadMessage takes a single Uri for the openFileChooser path, and
     * pendingFilePathCallback takes an array for onShowFileChooser. At most one of them is
     * answered per result.
     */
    private ValueCallback<Uri> pendingUploadMessage;
    private ValueCallback<Uri[]> pendingFilePathCallback;

    /**
     * Launches the system recorder with EXTRA_VIDEO_QUALITY 1, which is high quality. Any
     * exception, for example when no app handles ACTION_VIDEO_CAPTURE, is only printed, so the
     * parked callback stays set and no result arrives.
     */
    private void startVideoCapture(Activity activity) {
        try {
            Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
            activity.startActivityForResult(intent, VIDEO_CAPTURE_REQUEST_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns without changes when webView is null; otherwise context must be non-null because
     * getDir is called on it. JavaScript, DOM storage and database storage are enabled, with
     * databases kept under the app's private "databases" dir, and media may play without a user
     * gesture.
     */
    public void configureWebSettings(WebView webView, Context context) {
        if (webView == null) {
            return;
        }
        WebSettings ws = webView.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setTextZoom(100);
        ws.setAllowFileAccess(true);
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        ws.setSupportZoom(true);
        ws.setBuiltInZoomControls(true);
        ws.setUseWideViewPort(true);
        ws.setSupportMultipleWindows(false);
        ws.setLoadWithOverviewMode(true);
        ws.setDatabaseEnabled(true);
        ws.setDomStorageEnabled(true);
        String dir = context.getDir("databases", 0).getPath();
        ws.setDatabasePath(dir);
        ws.setPluginState(WebSettings.PluginState.ON_DEMAND);
        ws.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        String ua = ws.getUserAgentString();
        // The default user agent is kept and the kyc markers are appended after a semicolon.
        ws.setUserAgentString(ua + ";kyc/h5face;kyc/2.0");
        ws.setMediaPlaybackRequiresUserGesture(false);
    }


    /**
     * 腾讯云H5人脸识别
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public boolean isFaceVerifyRequest(WebView webView, WebChromeClient.FileChooserParams fileChooserParams, String acceptType) {
        // Checks run in order and the first match wins: the explicit acceptType, then only the
        // first FileChooserParams accept type, then the first host label of the page URL.
        if ("video/kyc".equals(acceptType)) {
            return true;
        }
        if (fileChooserParams != null && fileChooserParams.getAcceptTypes() != null && fileChooserParams.getAcceptTypes().length > 0) {
            if ("video/kyc".equals(fileChooserParams.getAcceptTypes()[0])) {
                return true;
            }
        }
        if (webView != null && !TextUtils.isEmpty(webView.getUrl())) {
            String url = webView.getUrl();
            try {
                String[] urlArray = url.split("//");
                String[] dotArray = urlArray[1].split("\\.");
                String thirdUrlName = dotArray[0];
                Log.d(TAG, "thirdUrlName " + thirdUrlName);
                if (thirdUrlName.contains("kyc") || thirdUrlName.contains("ida")) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 是否是腾讯云H5人脸识别的页面url
     *
     * @param url webview 加载 url
     */
    public boolean isFaceVerifyUrl(String url) {
        try {
            // Same first-label test as in isFaceVerifyRequest; a null url throws inside the try
            // and yields false. Because contains is used, a label such as "testkyc" also matches.
            String[] urlArray = url.split("//");
            String[] dotArray = urlArray[1].split("\\.");
            String thirdUrlName = dotArray[0];
            Log.d(TAG, "isTencentH5FaceVerify thirdUrlName=" + thirdUrlName);
            if (thirdUrlName.contains("kyc") || thirdUrlName.contains("ida")) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent intent) {
        // Returns true for any result with this request code, even when nothing is parked, so the
        // caller can stop dispatching it.
        if (requestCode == VIDEO_CAPTURE_REQUEST_CODE) {
            if (pendingUploadMessage != null || pendingFilePathCallback != null) {
                Uri uri = null;
                // A cancelled capture or a missing intent still answers the callback, with null,
                // so the WebView is not left waiting for a value.
                if (intent != null && resultCode == Activity.RESULT_OK) {
                    uri = intent.getData();
                }

                Uri[] videoUri = (uri == null ? null : new Uri[]{uri});

                // The array callback takes precedence. If both callbacks are parked, the
                // single-Uri callback is left as it is.
                if (pendingFilePathCallback != null) {
                    pendingFilePathCallback.onReceiveValue(videoUri);
                    setPendingFilePathCallback(null);
                } else {
                    pendingUploadMessage.onReceiveValue(uri);
                    setPendingUploadMessage(null);

                }
            }
            return true;
        }
        return false;
    }

    @TargetApi(21)
    public boolean startVideoRecordingApi21(WebView webView, ValueCallback<Uri[]> filePathCallback, Activity activity, WebChromeClient.FileChooserParams fileChooserParams) {
        // webView must be non-null here because getUrl is called before the check.
        Log.d(TAG, "recordVideoForApi21 url=" + webView.getUrl());
        if (isFaceVerifyRequest(webView, fileChooserParams, null)) {
            setPendingFilePathCallback(filePathCallback);
            startVideoCapture(activity);
            return true;
        }
        return false;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public boolean startVideoRecordingLegacy(ValueCallback<Uri> valueCallback, String acceptType, Activity activity) {
        // Only acceptType is tested, so this path matches only when the page asks for exactly
        // "video/kyc".
        if (isFaceVerifyRequest(null, null, acceptType)) {
            setPendingUploadMessage(valueCallback);
            startVideoCapture(activity);
            return true;
        }
        return false;
    }

    public void cancelPendingCallbacks() {
        // 取消之前的回调
        if (pendingFilePathCallback != null) {
            // Both callbacks receive null. The fields keep their references, because only the
            // setters change them.
            pendingFilePathCallback.onReceiveValue(null);
        }
        if (pendingUploadMessage != null) {
            pendingUploadMessage.onReceiveValue(null);
        }
    }

    // 回调管理
    public void setPendingFilePathCallback(ValueCallback<Uri[]> pendingFilePathCallback) {
        this.pendingFilePathCallback = pendingFilePathCallback;
    }

    public void setPendingUploadMessage(ValueCallback<Uri> pendingUploadMessage) {
        this.pendingUploadMessage = pendingUploadMessage;
    }
}
