/*
 * WebChromeClient for the face-verification WebView that decides, for each file-chooser or
 * permission request from the page, whether it belongs to the verification flow. Verification
 * requests are parked in this client and in the FaceVerifyManager singleton, and then
 * FaceWebActivity.requestCameraPermission is called; grantPermission and tryOldFaceVerify later
 * act on the parked state. Other requests either record a short video or show a camera/album menu.
 * These are launched for a result with VIDEO_REQUEST_CODE or IMAGE_REQUEST_CODE, and the activity
 * reads the callbacks and cameraImageUri through the getters. Every branch must end by answering
 * the WebView callback exactly once; a denial or a dismissal answers it with null.
 */
package com.melvoria.housekeeper.ui.activity.face;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.annotation.RequiresApi;
import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.AppUtils;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.interfaces.OnDismissListener;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.BottomMenu;
import com.kongzue.dialog.v3.MessageDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import cn.taldalix.utils.PermissionRequester;
import cn.taldalix.xdroidmvp.log.Logger2;
import com.melvoria.housekeeper.utils.ActivityLauncher2;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.io.File;

public class FaceWebChromeClient extends WebChromeClient {

    private static final String TAG = "H5FaceWebChromeClient";

    /**
     * Shared by launchCamera and openAlbum, so both kinds of result arrive under 100.
     */
    public static final int IMAGE_REQUEST_CODE = 100;
    /**
     * 视频结果回调请求码
     */
    public static final int VIDEO_REQUEST_CODE = 120;

    /**
     * Callbacks for ordinary, non-verification choosers, exposed through the getters so that the
     * activity can answer them. filePathCallback is checked first wherever both may be set.
     */
    ValueCallback<Uri> uploadMessage;
    ValueCallback<Uri[]> filePathCallback;

    /**
     * Selects video recording instead of the camera/album menu. Only onShowFileChooser resets it
     * to false, so handleFileChooserLegacy uses whatever value the previous chooser call left.
     */
    private boolean isVideoCapture = false;

    private String acceptType;
    private WebChromeClient.FileChooserParams fileChooserParams;
    private Uri cameraImageUri;
    private File cameraImageFile;
    /**
     * State parked for a verification request until the activity's permission step finishes:
     * permissionRequest holds the page's camera access request, and the pending callbacks and
     * chooser data serve the video-upload path.
     */
    private PermissionRequest permissionRequest;
    private ValueCallback<Uri> pendingUploadMessage;
    private ValueCallback<Uri[]> pendingFilePathCallback;
    private WebView webView;

    /**
     * Set when a menu item is picked, so that the dismiss following the selection does not cancel
     * the callback that the launched camera or album will answer.
     */
    boolean skipDismissCallback = false;

    FaceWebActivity activity;

    public FaceWebChromeClient(FaceWebActivity activity) {
        this.activity = activity;
        // The file name is fixed when the client is built. Every photo taken through this client
        // therefore writes to the same cache file, and cameraImageUri always points at it.
        cameraImageFile = new File(activity.getCacheDir()
                .getAbsolutePath() + "/" + SystemClock.currentThreadTimeMillis() + ".jpg");
    }

    private void recordVideo() {
        // Once the video permission resolves, a grant launches the recorder at high quality with a
        // limit of 10 seconds. A denial shows the settings prompt on the UI thread and answers the
        // pending callback with null.
        PermissionRequester.requestVideoPermission(activity).subscribe(isGranted -> {
            if (isGranted) {
                Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10);
                activity.startActivityForResult(intent, VIDEO_REQUEST_CODE);
            } else {
                activity.runOnUiThread(new MessageDialogRunnable());
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                    filePathCallback = null;
                } else if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
            }
        });
    }

    /**
     * 开始腾讯云人脸识别 ＞21
     */
    public void grantPermission() {
        Log.d(TAG, "enterTrtcFaceVerify");
        // Runs only above API 21. If a request is parked and its origin passes isFaceVerifyUrl,
        // every requested resource is granted. If no request is parked, the WebView goes back one
        // page when it can.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            if (permissionRequest != null && permissionRequest.getOrigin() != null) {
                Log.d(TAG, "enterTrtcFaceVerify getOrigin()!=null");
                if (FaceVerifyManager.getInstance().isFaceVerifyUrl(permissionRequest.getOrigin().toString())) {
                    Log.d(TAG, "enterTrtcFaceVerify 授权成功");
                    permissionRequest.grant(permissionRequest.getResources());
                    permissionRequest.getOrigin();
                } else {
                    Log.d(TAG, "enterTrtcFaceVerify 授权成识别");
                }

            } else if (permissionRequest == null) {
                Log.d(TAG, "enterTrtcFaceVerify request==null");
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                }
            }
        }
    }


    /**
     * 开始腾讯云人脸识别
     *
     * @param isLegacy true为重载方法
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public boolean tryOldFaceVerify(boolean isLegacy) {
        Log.d(TAG, "enterOldFaceVerify");
        // isLegacy selects the single-Uri path, which uses the parked acceptType; otherwise the
        // array path uses the parked WebView and chooser params. Both depend on
        // handleFileChooserCapture or onShowFileChooser having run first, because the parked
        // fields start as null.
        if (isLegacy) {
            if (FaceVerifyManager.getInstance().startVideoRecordingLegacy(pendingUploadMessage, acceptType, activity)) {
                return true;
            }
        } else {
            if (FaceVerifyManager.getInstance().startVideoRecordingApi21(webView, pendingFilePathCallback, activity, fileChooserParams)) {
                return true;
            }
        }
        return false;
    }

    public Uri getCameraImageUri() {
        return cameraImageUri;
    }

    public ValueCallback<Uri[]> getFilePathCallback() {
        return filePathCallback;
    }

    public ValueCallback<Uri> getUploadMessage() {
        return uploadMessage;
    }

    public void handleFileChooserWithType(ValueCallback valueCallback, String s) {
        // Sets isVideoCapture only when the accept type contains "video" and never clears it, so
        // an empty type keeps the previous choice.
        Logger2.d("openFileChoose acceptType =" + s);
        if (!TextUtils.isEmpty(s)) {
            if (s.contains("video")) {
                isVideoCapture = true;
            }
        }
        uploadMessage = valueCallback;
        if (isVideoCapture) {
            recordVideo();
        } else {
            showCameraChooser();
        }
    }

    public void handleFileChooserLegacy(ValueCallback<Uri> valueCallback) {
        Log.d(TAG, "openFileChoose(ValueCallback<Uri> uploadMsg)");
        uploadMessage = valueCallback;
        if (isVideoCapture) {
            recordVideo();
        } else {
            showCameraChooser();
        }
    }


    /**
     * 腾讯云人脸识别
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void handleFileChooserCapture(ValueCallback<Uri> valueCallback, String s, String s1) {
        Log.d(TAG, "openFileChooser-------acceptType=" + s);
        // Verification requests skip the chooser. The callback is parked both here and in the
        // manager, and the activity is asked for camera permission with (false, true);
        // onPermissionRequest passes (true, false) and onShowFileChooser passes (false, false).
        if (FaceVerifyManager.getInstance().isFaceVerifyRequest(null, null, s)) {
            pendingUploadMessage = valueCallback;
            acceptType = s;
            FaceVerifyManager.getInstance()
                    .setPendingUploadMessage(valueCallback);
            if (activity != null) {
                activity.requestCameraPermission(false, true);
            }
            //不需弹出选择文件框
            return;
        }
        if (!TextUtils.isEmpty(s)) {
            if (s.contains("video")) {
                isVideoCapture = true;
            }
        }
        uploadMessage = valueCallback;
        if (isVideoCapture) {
            recordVideo();
        } else {
            showCameraChooser();
        }
    }

    public void setUploadMessage(ValueCallback<Uri> uploadMessage) {
        this.uploadMessage = uploadMessage;
    }


    public void setFilePathCallback(ValueCallback<Uri[]> filePathCallback) {
        this.filePathCallback = filePathCallback;
    }

    public void showCameraChooser() {
        // The camera/album menu is shown only when CAMERA is granted. Otherwise a toast appears
        // and the pending callback is answered with null, so the page is not left waiting.
        new RxPermissions(activity).request(Manifest.permission.CAMERA).subscribe(isGranted -> {
            if (isGranted) {
                BottomMenu.show(activity, null, new String[]{"拍照", "从相册中选择"}, new FileChooserMenuListener()).setOnDismissListener(new FileChooserDismissListener());
            } else {
                ToastHelper.showShort("请打开相机权限，相机权限没有打开");
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                    filePathCallback = null;
                } else if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
            }
        });
    }

    protected void launchCamera() {
        cameraImageUri = Uri.fromFile(cameraImageFile);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            cameraImageUri = FileProvider.getUriForFile(activity,
                    activity.getPackageName() + ".fileprovider", cameraImageFile);
        }
        ActivityLauncher2.openCamera(activity, cameraImageUri, IMAGE_REQUEST_CODE);
    }

    protected void openAlbum() {
        ActivityLauncher2.openAlbum(activity, IMAGE_REQUEST_CODE);
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        // Every JavaScript confirm is accepted at once without showing a dialog, and returning
        // true tells the WebView that the client handled it.
        result.confirm();
        return true;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onPermissionRequest(PermissionRequest request) {
        // Only requests whose origin passes isFaceVerifyUrl are parked; the grant itself happens
        // later, in grantPermission.
        if (request != null && request.getOrigin() != null && FaceVerifyManager.getInstance().isFaceVerifyUrl(request.getOrigin()
                .toString())) {
            Log.d(TAG, "onPermissionRequest 发起腾讯h5刷脸的相机授权");
            permissionRequest = request;
            if (activity != null) {
                activity.requestCameraPermission(true, false);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean onShowFileChooser(final WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {

        if (fileChooserParams != null && fileChooserParams.getAcceptTypes() != null && fileChooserParams.getAcceptTypes().length > 0) {
            Log.d(TAG, "onShowFileChooser-------acceptType=" + fileChooserParams.getAcceptTypes()[0]);
        } else {
            Log.d(TAG, "onShowFileChooser-------acceptType=null");
        }
        if (FaceVerifyManager.getInstance().isFaceVerifyRequest(webView, fileChooserParams, null)) {
            this.webView = webView;
            pendingFilePathCallback = valueCallback;
            this.fileChooserParams = fileChooserParams;
            FaceVerifyManager.getInstance().setPendingFilePathCallback(valueCallback);
            if (activity != null) {
                activity.requestCameraPermission(false, false);
            }
        } else {
            isVideoCapture = false;
            String[] acceptTypes = fileChooserParams.getAcceptTypes();
            for (String acceptType : acceptTypes) {
                if (!TextUtils.isEmpty(acceptType)) {
                    if (acceptType.contains("video")) {
                        isVideoCapture = true;
                    }
                }
            }
            this.filePathCallback = valueCallback;
            if (isVideoCapture) {
                recordVideo();
            } else {
                showCameraChooser();
            }
        }
        // Returning true in both branches means this client owns valueCallback and must call
        // onReceiveValue on it later.
        return true;
    }

    private class FileChooserMenuListener implements OnMenuItemClickListener {

        @Override
        public void onClick(String text, int index) {
            // Index 0 is the first menu entry, take photo, and index 1 is the second, pick from
            // album. Both set the flag so that the closing menu does not cancel the callback.
            switch (index) {
                case 0:
                    skipDismissCallback = true;
                    launchCamera();
                    break;
                case 1:
                    openAlbum();
                    skipDismissCallback = true;
                    break;
            }
        }
    }

    private class FileChooserDismissListener implements OnDismissListener {


        @Override
        public void onDismiss() {
            // A dismiss after a selection only clears the flag. A dismiss without a selection
            // answers the pending callback with null, preferring filePathCallback.
            if (skipDismissCallback) {
                skipDismissCallback = false;
                return;
            }
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }

        }
    }

    /**
     * 权限提示弹窗
     */
    private class MessageDialogRunnable implements Runnable {

        @Override
        public void run() {
            // The confirm button opens the app settings. The cancel button dismisses the dialog
            // and finishes the activity, which closes the verification page.
            MessageDialog.show(activity, "提示", "为了正常使用拍摄视频等服务,请允许" + AppUtils.getAppName() + "使用摄像头；您可以通过系统“设置”中开启权限。", "去开启", "取消")
                    .setOkButton(new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, View v) {
                            activity.openAppSettings();
                            return false;
                        }
                    })
                    .setCancelButton(new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog dialog, View v) {
                            dialog.doDismiss();
                            activity.finish();
                            return false;
                        }
                    });
        }
    }
}
