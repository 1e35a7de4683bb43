/*
 * Lets a subclass get one picture from the camera or the gallery and upload it. A bottom menu
 * starts openCamera3 or openGallery3, which ask for the permission and then open PictureSelector
 * with a compression engine and, if cropOptions.enabled is set, a crop engine. The first returned
 * item goes to onPhotoSelected, which passes a local path to the subclass's onImageSelected. The
 * subclass may then call uploadPhoto; the uploader reports back through this fragment's
 * UploadCallback methods, and a success URL reaches onImageUploaded. cropOptions and uploader are
 * created in onCreate, so nothing here works before onCreate has run.
 */
package cn.taldalix.xdroidmvp.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import cn.taldalix.utils.PermissionRequester;
import cn.taldalix.utils.PhotoUtils;
import cn.taldalix.utils.aloss.OssImageUploader;
import cn.taldalix.utils.aloss.UploadCallback;
import cn.taldalix.xdroidmvp.mvp.BasePresenter2;
import cn.taldalix.xdroidmvp.mvp.XFragment;
import cn.taldalix.xdroidmvp.pictureselector.ImageCompressEngine;
import cn.taldalix.xdroidmvp.pictureselector.ImageCropEngine;
import cn.taldalix.xdroidmvp.pictureselector.ImageLoaderEngine;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.BottomMenu;
import com.kongzue.dialog.v3.MessageDialog;
import com.luck.picture.lib.basic.PictureSelectionCameraModel;
import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.UUID;

/**
 * Subclasses implement onImageSelected and onImageUploaded; the fragment itself is the
 * UploadCallback handed to the uploader in onCreate.
 */
public abstract class XTakePhotoFragment<P extends BasePresenter2> extends XFragment<P> implements UploadCallback {

    protected RxPermissions rxPermissions;
    /**
     * Read without a null check in both picker paths; enabled decides whether a crop engine is
     * attached, and minSelectNum and maxSelectNum go to ImageCropEngine unchanged.
     */
    protected CropOptions cropOptions;
    /**
     * Its init runs on a separate thread started in onCreate, with this fragment as the callback.
     */
    private OssImageUploader uploader;
    private Disposable disposable;

    /**
     * Index 0 opens the camera and index 1 the gallery, so item1 must label the camera choice and
     * item2 the gallery choice; no other index does anything.
     */
    private void showPickerMenu(String title, String item1, String item2) {
        String[] items = new String[]{item1, item2};

        BottomMenu.show((AppCompatActivity) getActivity(), title, items, new OnMenuItemClickListener() {
            @Override
            public void onClick(String text, int index) {
                switch (index) {
                    case 0:
                        openCamera3();
                        break;
                    case 1:
                        openGallery3();
                        break;
                }
            }
        });
    }

    /**
     * 上传成功
     */
    @Override
    public void onUploadSuccess(String url) {
        // The refreshing state is ended before the subclass gets the URL, on failure as well as on
        // success.
        finishRefreshing();
        onImageUploaded(url);
    }

    protected abstract void onImageUploaded(String url);

    /**
     * 上传失败
     */
    @Override
    public void onUploadFailure() {
        finishRefreshing();
        ToastUtils.showShort("上传失败");
    }

    /**
     * Public entry for subclasses; it only forwards to showPickerMenu.
     */
    @SuppressLint("CheckResult")
    protected void showPickerDialog(String title, String item1, String item2) {
        showPickerMenu(title, item1, item2);
    }

    /**
     * Single-image gallery pick, only after the album permission is granted.
     */
    protected void openGallery3() {
        PermissionRequester.requestAlbumPermission(getActivity())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(granted -> {
                    if (granted) {
                        PictureSelectionModel albumModel = PictureSelector.create(this)
                                .openGallery(SelectMimeType.ofImage());
                        // No camera tile in the grid, four columns, and the same compression
                        // setting as the camera path.
                        albumModel.isDisplayCamera(false);
                        albumModel.setImageSpanCount(4);
                        albumModel.setImageEngine(ImageLoaderEngine.getInstance());
                        albumModel.setCompressEngine(new ImageCompressEngine(500));

                        if(cropOptions.enabled){
                            ImageCropEngine cropEngine = new ImageCropEngine(cropOptions.minSelectNum, cropOptions.maxSelectNum);
                            albumModel.setCropEngine(cropEngine);
                        }
                        // Single mode lets the user pick one image; the listener uses only the
                        // first item anyway.
                        albumModel.setSelectionMode(SelectModeConfig.SINGLE);

                        albumModel.forResult(new GalleryResultListener(this));
                    } else {
                        // The denial dialog is posted with runOnUiThread because it is shown from
                        // inside the permission callback.
                        getActivity().runOnUiThread(new AlbumPermissionDialog(this));
                    }
                });
    }

    protected void openCamera3() {
        PermissionRequester.requestCameraPermission(getActivity())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(granted -> {
                    if (granted) {
                        PictureSelectionCameraModel cameraModel = PictureSelector.create(this)
                                .openCamera(SelectMimeType.ofImage());
                        // Unlike the gallery path, only compression and the optional crop are
                        // configured here.
                        cameraModel.setCompressEngine(new ImageCompressEngine(500));
                        if (cropOptions.enabled) {
                            ImageCropEngine cropEngine = new ImageCropEngine(cropOptions.minSelectNum, cropOptions.maxSelectNum);
                            cameraModel.setCropEngine(cropEngine);
                        }

                        cameraModel.forResult(new CameraResultListener(this));
                    } else {
                        // Same denial handling as the gallery, with a dialog worded for the
                        // camera.
                        getActivity().runOnUiThread(new CameraPermissionDialog(this));
                    }
                });
    }

    /**
     * showLoading4 pairs with the finishRefreshing call made in both upload callbacks.
     */
    protected void uploadPhoto(String filename, String localPath) {
        showLoading4();
        // The uploaded name is a random UUID with a ".png" suffix whatever the source format, so
        // two uploads never share a name; filename and localPath are passed on as given.
        String name = UUID.randomUUID() + ".png";
        uploader.uploadImage(name, filename, localPath);
    }

    /**
     * Prefers the compressed file; getCompressPath is checked with TextUtils.isEmpty, so null and
     * "" both fall through.
     */
    public void onPhotoSelected(LocalMedia result) {
        String resultPath;
        if (!TextUtils.isEmpty(result.getCompressPath())) {
            onImageSelected(result.getCompressPath());
        } else {
            // Without a compressed copy, the original path goes to PhotoUtils.saveRotatedPhoto,
            // and whatever path it returns is passed on unchecked.
            resultPath = PhotoUtils.saveRotatedPhoto(result.getPath(), activity);

            onImageSelected(resultPath);
        }
    }

    protected abstract void onImageSelected(String path);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Assigned before super.onCreate so that cropOptions is already non-null when the
        // superclass's onCreate runs.
        cropOptions = new CropOptions();
        super.onCreate(savedInstanceState);
        rxPermissions = new RxPermissions(getActivity());
        uploader = new OssImageUploader();
        // the uploader is set up off the main thread
        new Thread(() -> {
            uploader.init(activity, this);
        }).start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposable != null && !disposable.isDisposed()) disposable.dispose();
    }

    /**
     * Static nested Runnables hold the fragment explicitly instead of capturing it as inner
     * classes do.
     */
    static class AlbumPermissionDialog implements Runnable {

        final XTakePhotoFragment fragment;

        AlbumPermissionDialog(final XTakePhotoFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {
            MessageDialog.show((AppCompatActivity) fragment.getActivity(), "提示"
                    , "您未开启相册权限，请允许" + AppUtils.getAppName() + "使用相册权限；您可以通过系统“设置”中开启权限。", "去开启", "取消")
                    .setOkButton(new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, View v) {
                            // The positive button sends the user to the app's system settings page
                            // to grant the permission.
                            fragment.openAppSettings();
                            return false;
                        }
                    }).setCancelButton(new OnDialogButtonClickListener() {
                @Override
                public boolean onClick(BaseDialog baseDialog, View v) {
                    // Cancel only dismisses; the pick is dropped, and the user must choose again
                    // after granting.
                    baseDialog.doDismiss();
                    return false;
                }
            });
        }
    }

    static class CameraPermissionDialog implements Runnable {

        final XTakePhotoFragment fragment;

        CameraPermissionDialog(final XTakePhotoFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {
            MessageDialog.show((AppCompatActivity) fragment.getActivity(), "提示"
                    , "为了正常使用扫码、拍摄照片等服务，请允许" + AppUtils.getAppName() + "使用摄像头；您可以通过系统“设置”中开启权限。", "去开启", "取消")
                    .setOkButton(new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, View v) {
                            fragment.openAppSettings();
                            return false;
                        }
                    }).setCancelButton(new OnDialogButtonClickListener() {
                @Override
                public boolean onClick(BaseDialog baseDialog, View v) {
                    baseDialog.doDismiss();
                    return false;
                }
            });
        }
    }

    /**
     * Passes the first captured item to onPhotoSelected.
     */
    static class CameraResultListener implements OnResultCallbackListener<LocalMedia> {

        final XTakePhotoFragment fragment;

        CameraResultListener(final XTakePhotoFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onResult(ArrayList<LocalMedia> result) {
            // A null or empty result is ignored, so the subclass gets no call.
            if (result == null || result.size() <= 0) {
                return;
            }
            LocalMedia media = result.get(0);

            fragment.onPhotoSelected(media);
        }

        /**
         * Cancelling the camera leaves the fragment as it was; onImageSelected is not called.
         */
        @Override
        public void onCancel() {
        }
    }

    static class GalleryResultListener implements OnResultCallbackListener<LocalMedia> {

        final XTakePhotoFragment fragment;

        GalleryResultListener(final XTakePhotoFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onResult(ArrayList<LocalMedia> result) {
            if (result == null || result.size() <= 0) {
                return;
            }

            // Only the first selection is used, matching the single selection mode set in
            // openGallery3.
            LocalMedia media = result.get(0);
            fragment.onPhotoSelected(media);
        }

        @Override
        public void onCancel() {
        }
    }
}
