/*
 * Hosts a face-verification web page in a WebView, loading the "url" intent extra with settings
 * applied by the FaceVerifyManager singleton and a FaceWebChromeClient that holds the page's
 * file-chooser callbacks. requestCameraPermission is the entry point for camera access: when the
 * camera is already granted it continues at once with grantPermission or tryOldFaceVerify, and
 * otherwise it asks the system or, before API 23, shows a dialog pointing to app settings.
 * onRequestPermissionsResult and onActivityResult route back into those same paths by request
 * code, using the recordMode remembered from the last request. Picker results for codes 100 and
 * 120 are passed back through the chrome client's callbacks, which are cleared after each
 * delivery.
 */
package com.melvoria.housekeeper.ui.activity.face;

import android.Manifest;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.base.BaseActivity;

public class FaceWebActivity extends BaseActivity {
    private static final String TAG = "FaceWebActivity";
    private WebView webView;
    private String url;
    /**
     * Used both for runtime permission requests and as the result code when returning from the
     * settings screen.
     */
    private static final int REQUEST_CAMERA_AND_SOME = 11;
    private static final int REQUEST_CAMERA = 12;
    /**
     * Remembered so later callbacks can pass the same mode to tryOldFaceVerify.
     */
    private boolean recordMode;
    private TextView titleText;
    private String pageTitle;
    /**
     * Kept in a field because the permission and activity-result handlers read and clear its
     * callbacks.
     */
    private FaceWebChromeClient fileChooser;
    /**
     * Held so the button handlers and onDestroy can dismiss it and drop the reference.
     */
    AlertDialog permissionDialog;

    @Override
    public void bindUI(View rootView) {
    }

    @Override
    protected void initListener() {
    }
    @Override
    protected void initView() {
        url = getIntent().getStringExtra("url");
        initWebView();
        titleText = findViewById(R.id.tv_title);
        findViewById(R.id.main_left_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow walks the page history first and closes the screen only when
                // there is none left.
                if (webView.canGoBack()) {
                    webView.goBack();
                    // 返回上一页面
                } else {
                    finish();
                }
            }
        });
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_face_web;
    }

    @Override
    protected boolean isActionBarDarkStyle() {
        return true;
    }


    private void initWebView() {
        webView = (WebView) findViewById(R.id.main_webview);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.d(TAG, "wbtest onPageFinished():" + url);
                // The document title fills the header only when pageTitle is null and the page
                // supplies a non-empty title.
                if (pageTitle == null && !TextUtils.isEmpty(view.getTitle())) {
                    titleText.setText(view.getTitle());
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.d(TAG, "wbtest onPageStarted():" + url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Log.d(TAG, "wbtest shouldOverrideUrlLoading():" + view.getUrl());
                // The default returns false, so the WebView itself loads every navigation.
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError sslError) {
                Log.e(TAG, "webview访问网址ssl证书无效！");
                // The error is logged and the default handling of the error is kept.
                super.onReceivedSslError(view, handler, sslError);
            }
        });
        fileChooser = new FaceWebChromeClient(this);
        webView.setWebChromeClient(fileChooser);
        // 由刷脸管理器配置WebView
        FaceVerifyManager.getInstance().configureWebSettings(webView, getApplicationContext());
        webView.loadUrl(url);
    }



    private void showPermissionDialog(final int requestCode) {
        showPermissionRationaleDialog(requestCode);

    }


    private void showPermissionRationaleDialog(final int requestCode) {
        // The dialog cannot be dismissed by tapping outside it, so one of its two buttons must
        // close it. Confirm opens app settings with the request code, so coming back re-runs the
        // permission check, while cancel tells the manager to drop its pending callbacks.
        permissionDialog = new AlertDialog.Builder(this).setTitle("权限申请提示").setMessage("请前往设置->应用->权限中打开相关权限，否则功能无法正常运行！")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (permissionDialog != null && permissionDialog.isShowing()) {
                            permissionDialog.dismiss();
                        }
                        // Cleared so onDestroy does not act on a dialog that is already closed.
                        permissionDialog = null;
                        openAppSettings(requestCode);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (permissionDialog != null && permissionDialog.isShowing()) {
                            permissionDialog.dismiss();
                        }
                        permissionDialog = null;
                        FaceVerifyManager.getInstance().cancelPendingCallbacks();
                    }
                }).setCancelable(false).show();
    }

    /**
     * The flag picks the follow-up: true maps to REQUEST_CAMERA and grantPermission, false maps to
     * REQUEST_CAMERA_AND_SOME and tryOldFaceVerify.
     */
    public void requestCameraPermission(boolean isCameraAndSome, boolean recordMode) {
        this.recordMode = recordMode;
        int cameraPermission = checkPermission2(Manifest.permission.CAMERA);

        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            Log.d(TAG, "checkSelfPermission false");
            // From API 23 the camera is requested at runtime. Both rationale branches send the
            // same request and differ only in what they log.
            if (Build.VERSION.SDK_INT >= 23) {
                //如果用户点击拒绝了，并且点击了不再提示，返回false
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                    Log.d(TAG, "shouldShowRequestPermissionRationale true");
                    if (isCameraAndSome) {
                        ActivityCompat.requestPermissions(FaceWebActivity.this, new String[]{Manifest.permission.CAMERA},
                                REQUEST_CAMERA);
                    } else {
                        ActivityCompat.requestPermissions(FaceWebActivity.this, new String[]{Manifest.permission.CAMERA},
                                REQUEST_CAMERA_AND_SOME);
                    }
                } else {
                    // 第一次请求权限，或者权限被修改
                    Log.d(TAG, "shouldShowRequestPermissionRationale false");
                    if (isCameraAndSome) {
                        ActivityCompat.requestPermissions(FaceWebActivity.this, new String[]{Manifest.permission.CAMERA},
                                REQUEST_CAMERA);
                    } else {
                        ActivityCompat.requestPermissions(FaceWebActivity.this, new String[]{Manifest.permission.CAMERA},
                                REQUEST_CAMERA_AND_SOME);
                    }
                }
            } else {
                // Below API 23 permissions cannot be requested at runtime, so the only route is
                // the dialog that leads to settings.
                if (isCameraAndSome) {
                    // Camera
                    showPermissionDialog(REQUEST_CAMERA);
                } else {
                    showPermissionDialog(REQUEST_CAMERA_AND_SOME);
                }
            }
        } else {

            Log.d(TAG, "checkSelfPermission true");
            // Already granted, so the flow continues at once without a request.
            if (isCameraAndSome) {
                // Camera
                fileChooser.grantPermission();
            } else {
                fileChooser.tryOldFaceVerify(recordMode);
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult --------" + requestCode);
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 17 is handed straight to the manager.
        if (requestCode == 17) { // 活体
            Log.d(TAG, "onActivityResult recordVideo");
            FaceVerifyManager.getInstance().handleActivityResult(requestCode, resultCode, data);

        } else if (requestCode == REQUEST_CAMERA) {
            Log.d(TAG, "onActivityResult camera");
            // Back from settings: the check runs again with the stored recordMode, and because the
            // dialog used the same request codes, the same flag mapping is kept.
            requestCameraPermission(true, recordMode);

        } else if (requestCode == REQUEST_CAMERA_AND_SOME) {
            Log.d(TAG, "onActivityResult cameraAndSome");
            requestCameraPermission(false, recordMode);
        } else if (requestCode == 100) {
            // 选图
            if (fileChooser.getUploadMessage() != null || fileChooser.getFilePathCallback() != null) {
                Uri result = null;
                if (data != null && resultCode == RESULT_OK) {
                    result = data.getData();
                }
                if (fileChooser.getFilePathCallback() != null) {
                    handleFileChooserResult(requestCode, resultCode, data);
                } else if (fileChooser.getUploadMessage() != null) {
                    fileChooser.getUploadMessage().onReceiveValue(result);
                    fileChooser.setUploadMessage(null);
                }
            }
        } else if (requestCode == 120) {
            // 选文件
            if (fileChooser.getUploadMessage() != null || fileChooser.getFilePathCallback() != null) {
                Uri result = null;
                if (data != null && resultCode == RESULT_OK) {
                    result = data.getData();

                }
                if (fileChooser.getFilePathCallback() != null) {
                    if (resultCode == RESULT_OK) {
                        fileChooser.getFilePathCallback().onReceiveValue(new Uri[]{result});
                        fileChooser.setFilePathCallback(null);
                    } else {
                        fileChooser.getFilePathCallback().onReceiveValue(new Uri[]{});
                        fileChooser.setFilePathCallback(null);
                    }

                } else if (fileChooser.getUploadMessage() != null) {
                    if (resultCode == RESULT_OK) {
                        fileChooser.getUploadMessage().onReceiveValue(result);
                        fileChooser.setUploadMessage(null);
                    } else {
                        fileChooser.getUploadMessage().onReceiveValue(Uri.EMPTY);
                        fileChooser.setUploadMessage(null);
                    }

                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a still-visible dialog so it is not left attached to a destroyed activity.
        if (permissionDialog != null) {
            if (permissionDialog.isShowing()) {
                permissionDialog.dismiss();
            }
            permissionDialog = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CAMERA_AND_SOME:
                // An empty result array, as from an interrupted request, leads to no action.
                if (grantResults.length > 0) {

                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        Log.d(TAG, "PERMISSION_QUEST_CAMERA_RECORD_VERIFY GRANTED ");
                        fileChooser.tryOldFaceVerify(recordMode);

                    } else {
                        //如果用户点击拒绝了，并且点击了不再提示，返回false
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                            Toast.makeText(FaceWebActivity.this, "请前往设置->应用->权限中打开相机权限，否则功能无法正常运行", Toast.LENGTH_LONG).show();
                            // 权限已拒绝
                            showPermissionDialog(REQUEST_CAMERA_AND_SOME);
                        } else {
                            Log.d(TAG, "onRequestPermissionsResult  camera deny");
                            onPermissionDenied();
                        }

                    }
                }
                break;
            case REQUEST_CAMERA:
                if (grantResults.length > 0) {

                    int result = grantResults[0];
                    // Same three-way split as above: granted continues, a permanent denial leads
                    // to settings, and any other denial cancels.
                    if (result == PackageManager.PERMISSION_GRANTED) {
                        Log.d(TAG, "onRequestPermissionsResult grant");
                        fileChooser.grantPermission();
                    } else if (result == PackageManager.PERMISSION_DENIED
                            && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                        Log.d(TAG, "onRequestPermissionsResult deny");
                        showPermissionDialog(REQUEST_CAMERA);
                    } else {
                        Log.d(TAG, "拒绝权限并且之前没有点击不再提醒");
                        onPermissionDenied();
                    }

                }
                break;
            default:
                break;
        }
    }

    /**
     * Tells the user and releases the manager's pending callbacks, so the page is not left
     * waiting.
     */
    private void onPermissionDenied() {
        Toast.makeText(FaceWebActivity.this, "用户拒绝了权限,5秒后按钮可再点击", Toast.LENGTH_SHORT).show();
        FaceVerifyManager.getInstance().cancelPendingCallbacks();
    }

    /**
     * 处理选图结果，并回传给网页的文件回调
     */
    private void handleFileChooserResult(int requestCode, int resultCode, Intent data) {
        // Acts only for the image picker's code 100 and only while the array callback is still
        // pending.
        if (requestCode != 100) {
            return;
        }

        if (fileChooser.getFilePathCallback() == null) {
            return;
        }

        // Stays null when the result is not RESULT_OK, so a cancel delivers null to the page.
        Uri[] results = null;

        /*--- 与选择照片有关 ---*/
        if (resultCode == RESULT_OK) {
            // No intent data on success is taken as a camera capture, so the chrome client's
            // camera image URI is returned.
            if (data == null) {
                results = new Uri[]{fileChooser.getCameraImageUri()};
            } else {
                // 与选择相册，提供了"多个Intent"的方式有关。
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();

                // ClipData carries multi-selection; three picked items give a three-element array.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }

                // Checked after ClipData, so when both are present the single data URI replaces
                // the multi-item array.
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
        }

        // The callback is answered once and then dropped, so a later chooser starts with a fresh
        // callback.
        fileChooser.getFilePathCallback().onReceiveValue(results);
        fileChooser.setFilePathCallback(null);
    }

    private int checkPermission2(String permission) {
        // From API 23 the runtime grant state is checked. Below that, PackageManager reports
        // whether the permission was granted at install time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionCkeck = ContextCompat.checkSelfPermission(this, permission);
            Log.d(TAG, "checkSdkPermission >=23 " + permissionCkeck + " permission=" + permission);
            return permissionCkeck;
        } else {
            PackageManager pm = getPackageManager();
            int permissionCkeck = pm.checkPermission(permission, getPackageName());
            Log.d(TAG, "checkSdkPermission <23 =" + permissionCkeck + " permission=" + permission);
            return permissionCkeck;
        }
    }

    /**
     * 打开本应用的详情设置页，以便用户授予权限
     */
    private void openAppSettings(int requestCode) {
        // Builds a "package:" URI for this app's details page in system settings.
        Uri packageURI = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
        Intent localIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
        PackageManager packageManager = getPackageManager();
        // Started only if some activity can handle the intent; otherwise nothing opens and no
        // result comes back.
        if (packageManager.resolveActivity(localIntent, 0) != null) {
            startActivityForResult(localIntent, requestCode);
        }
    }


}
