/*
 * Base activity that lets a subclass get one photo or video from the camera or the gallery, turn
 * it into a local file path, and upload it. showMenu offers two labels: index 0 requests camera
 * permission and opens the camera, and index 1 requests album permission and opens the gallery.
 * Both pickers are built from the shared config that onCreate creates. The picked item comes back
 * through the result listeners to onMediaSelected, which compresses video or finds or copies an
 * image file, then calls the subclass's onImageReady. The subclass may then call uploadFile, whose
 * outcome arrives through the UploadCallback methods and, on success, ends in onUploadResult.
 */
package cn.taldalix.xdroidmvp.base;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import cn.taldalix.utils.VideoCompressor;
import cn.taldalix.utils.PermissionRequester;
import cn.taldalix.utils.aloss.OssImageUploader;
import cn.taldalix.utils.aloss.UploadCallback;
import cn.taldalix.xdroidmvp.mvp.BasePresenter2;
import cn.taldalix.xdroidmvp.mvp.XActivity;
import cn.taldalix.xdroidmvp.pictureselector.CompressEngine;
import cn.taldalix.xdroidmvp.pictureselector.CropEngine;
import cn.taldalix.xdroidmvp.pictureselector.ImageLoaderEngine;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.v3.BottomMenu;
import com.kongzue.dialog.v3.TipDialog;
import com.luck.picture.lib.basic.PictureSelectionCameraModel;
import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * 自定义拍照或者相册选择图片
 */
public abstract class XTakePhotoActivity<P extends BasePresenter2> extends XActivity<P> implements UploadCallback {

    protected RxPermissions rxPermissions;//动态权限申请
    /**
     * Picker settings read by both open methods and by onMediaSelected. The field is assigned
     * before super.onCreate, so code run from the superclass's onCreate already sees an instance.
     */
    protected CropOptions config;
    /**
     * Created in onCreate and initialised on a separate thread, with this activity passed as both
     * context and upload callback.
     */
    private OssImageUploader uploader;


    /**
     * 打开相册--申请相册权限
     */
    protected void openGallery2() {
        // Binding the permission stream to DESTROY ends the subscription when the activity is
        // destroyed, so a late result cannot build a picker for a dead activity.
        PermissionRequester.requestAlbumPermission(this).compose(this.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) {
                //判断权限请求结果
                if (aBoolean) {

                    // The gallery opens for config.mimeType with no camera tile and four items per
                    // row. Picks are compressed through CompressEngine, and output goes to the app
                    // cache directory.
                    PictureSelectionModel pictureSelectionModel = PictureSelector.create(XTakePhotoActivity.this)
                            .openGallery(config.mimeType)
                            .setRecordVideoMaxSecond(config.compressQuality)

                            .isDisplayCamera(false)//是否显示拍照按钮
                            .setImageSpanCount(4)//每行显示个数 int

                            .setSelectionMode(1)//多选 or 单选

                            .setImageEngine(ImageLoaderEngine.getInstance())

                            .setCompressEngine(new CompressEngine((int) config.clickInterval))
                            .setOutputCameraDir(getCacheDir().getAbsolutePath());

                    // Cropping is attached only when config.enabled is true; otherwise the picked
                    // file goes straight to GalleryResultListener.
                    if (config.enabled) {
                        pictureSelectionModel.setCropEngine(new CropEngine(config.minSelectNum, config.maxSelectNum));
                    }
                    pictureSelectionModel.forResult(new GalleryResultListener(XTakePhotoActivity.this));

                } else {
                    // On refusal the explanatory dialog is posted to the UI thread, because it
                    // creates views.
                    runOnUiThread(new GalleryPermissionDialog(XTakePhotoActivity.this));
                }
            }
        });
    }

    /**
     * 调用系统相机--申请相机权限
     */
    protected void openCamera2() {
        // Uses the same DESTROY binding as the gallery path, for the same reason.
        PermissionRequester.requestCameraPermission(this).compose(this.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) {
                if (aBoolean) {
                    // Sets up camera capture for config.mimeType with the same compression engine
                    // and cache output directory as the gallery, so captured files land in
                    // getCacheDir().
                    PictureSelectionCameraModel cameraSelectionModel = PictureSelector.create(XTakePhotoActivity.this)
                            .openCamera(config.mimeType)
                            .setRecordVideoMaxSecond(config.compressQuality)
                            .setCompressEngine(new CompressEngine((int) config.clickInterval))
                            .setOutputCameraDir(getCacheDir().getAbsolutePath());

                    if (config.enabled) {
                        cameraSelectionModel.setCropEngine(new CropEngine(config.minSelectNum, config.maxSelectNum));
                    }
                    cameraSelectionModel.forResult(new CameraResultListener(XTakePhotoActivity.this));
                } else {
                    // On refusal the camera explanation dialog is posted to the UI thread.
                    runOnUiThread(new CameraPermissionDialog(XTakePhotoActivity.this));
                }
            }
        });
    }

    /**
     * 复制Uri到缓存,拿到绝对路径
     *
     * @param context 上下文
     * @param uri     媒体的Uri
     * @throws IOException IOException
     */
    public static String copyUriToCache(Context context, Uri uri, String fileName) throws IOException {
        // The copy is written directly under the cache directory as fileName. An existing file
        // with that name is truncated by FileOutputStream and overwritten.
        File cacheDir = context.getCacheDir();
        File file = new File(cacheDir, fileName);
        ContentResolver contentResolver = context.getContentResolver();
        // Try-with-resources closes both streams even when a read or write throws. The IOException
        // then propagates to the caller.
        try (InputStream inputStream = contentResolver.openInputStream(uri);
             OutputStream outputStream = new FileOutputStream(file)) {
            if (inputStream != null) {
                byte[] buffer = new byte[4 * 1024]; // 4k buffer
                int read;
                // read returns -1 at end of stream, and only the bytes actually read are written.
                // For example, a 10000-byte source is copied as 4096, 4096 and 1808.
                while ((read = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, read);
                }
                outputStream.flush();
            } else {
                // The output file is opened before this check, so a null stream leaves an empty
                // file named fileName in the cache before the IOException is thrown.
                throw new IOException("Failed to open input stream from URI: " + uri);
            }
        }
        return file.getAbsolutePath();
    }

    /**
     * 媒体文件选中返回
     */
    public void onMediaSelected(LocalMedia localMedia) {

        // The branch is chosen by comparing config.mimeType with the video type. Every other type
        // takes the image branch.
        if (config.mimeType == SelectMimeType.ofVideo()) {
            LogUtils.d(localMedia.getCompressPath());
            LogUtils.d(localMedia.getRealPath());
            LogUtils.d(localMedia.getPath());

            showLoading("\u538b\u7f29\u4e2d,\u8bf7\u7a0d\u7b49");
            // Camera media is turned into a Uri from its file path; gallery media's path is parsed
            // as a Uri string. The fourth argument is config.clickInterval divided by 1024 as a
            // long, so 2097152 gives 2048.
            VideoCompressor.compress(this, localMedia.isCameraSource() ? UriUtils.file2Uri(new File(localMedia.getPath())) : android.net.Uri.parse(localMedia.getPath()), getCacheDir().getAbsolutePath(), config.clickInterval / 1024L, new VideoCompressor.CompressCallback() {
                @Override
                public void onSuccess(String outputPath) {
                    // 压缩成功的处理
                    hideLoading();
                    Log.d("MainActivity", "Compression successful: " + outputPath);
                    // onImageReady gets the compressed file's path only here. The error callback
                    // writes only a log line, so the subclass receives nothing on failure.
                    onImageReady(outputPath);
                }

                @Override
                public void onProgress(float progress) {
                    // 压缩进度的处理
                    hideLoading();
                    Log.d("MainActivity", "Compression progress: " + progress + "%");
                }

                @Override
                public void onError(String error) {
                    // 压缩失败的处理
                    hideLoading();
                    Log.e("MainActivity", "Compression failed: " + error);
                }
            });
        } else {
            // For images, a compressed path set during picking is used first.
            if (!TextUtils.isEmpty(localMedia.getCompressPath())) {
                onImageReady(localMedia.getCompressPath());
            } else {
                // 没有压缩图时把原图复制到缓存 (a camera photo already written there is not copied onto itself)
                try {
                    // When the real path already equals cache/fileName, for example a camera photo
                    // saved as IMG_1.jpg in the cache directory, that path is used without
                    // copying. Otherwise the content at getPath is copied into the cache under the
                    // same name.
                    String s = new File(getCacheDir(), localMedia.getFileName()).getAbsolutePath().equals(localMedia.getRealPath())
                            ? localMedia.getRealPath() : copyUriToCache(this, Uri.parse(localMedia.getPath()), localMedia.getFileName());
                    onImageReady(s);
                } catch (IOException e) {
                    // If copying fails, a short toast is shown and onImageReady is not called.
                    ToastUtils.showShort("\u4e0a\u4f20\u56fe\u7247\u5931\u8d25,\u8bf7\u6362\u5f20\u56fe\u7247\u91cd\u8bd5.");
                }
            }
        }
    }

    /**
     * 图片准备就绪
     */
    protected abstract void onImageReady(String imagePath);

    /**
     * 上传OSS
     *
     * @param imagePath 要上传的本地图片的绝对路径
     */
    protected void uploadFile(String hostName, String imagePath) {
        // The upload is stored under a random UUID name with a .png suffix, whatever the source
        // file's extension. The loading indicator stays up until one of the UploadCallback methods
        // hides it.
        showLoading("\u4e0a\u4f20\u4e2d,\u8bf7\u7a0d\u7b49");
        uploader.uploadImage(UUID.randomUUID() + ".png", hostName, imagePath);
    }

    @Override
    public void onUploadSuccess(String url) {
        // On success the indicator is hidden, a success tip is shown, and the URL is passed to the
        // subclass.
        hideLoading();
        TipDialog.show(context, "\u4e0a\u4f20\u6210\u529f", TipDialog.TYPE.SUCCESS);
        onUploadResult(url);
    }

    @Override
    public void onUploadFailure() {
        hideLoading();
        // On failure only an error tip is shown; onUploadResult is not called.
        TipDialog.show(context, "\u4e0a\u4f20\u5931\u8d25", TipDialog.TYPE.ERROR);
    }

    protected abstract void onUploadResult(String url);


    protected void showMenu(String title, final String str1, final String str2) {
        showPickMenu(title, str1, str2);
    }

    private void showPickMenu(String title, final String str1, final String str2) {
        // Label order decides the action: str1 is index 0 and opens the camera, str2 is index 1
        // and opens the gallery.
        String[] strArray = {str1, str2};
        BottomMenu.show(this, title, strArray, new OnMenuItemClickListener() {
            @Override
            public void onClick(String text, int index) {
                switch (index) {
                    case 0: {
                        openCamera2();
                        break;
                    }
                    case 1: {
                        openGallery2();
                        break;
                    }
                    default:
                        break;
                }
            }
        });
    }

    private Disposable subscription;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        config = new CropOptions();
        super.onCreate(savedInstanceState);
        rxPermissions = new RxPermissions(this);
        uploader = new OssImageUploader();
        // Initialisation runs off the main thread and reports back to this activity, which passes
        // itself as both context and callback.
        new Thread(() -> uploader.init(XTakePhotoActivity.this, XTakePhotoActivity.this)).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

}
