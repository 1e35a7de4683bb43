/*
 * A bottom menu offers the camera or the gallery. Each choice first asks for its permission, then
 * opens the picker with a 500 KB compress engine and, when needCrop says so, a 1:1 crop. Both
 * paths share one result listener that passes a file path to onPhotoPicked; a cancel does nothing,
 * and a denied permission only shows a toast.
 */
package com.melvoria.housekeeper.base;

import android.text.TextUtils;

import cn.taldalix.utils.PermissionRequester;
import cn.taldalix.utils.PhotoUtils;
import cn.taldalix.xdroidmvp.pictureselector.CompressEngine;
import cn.taldalix.xdroidmvp.pictureselector.CropEngine;
import cn.taldalix.xdroidmvp.pictureselector.ImageLoaderEngine;

import com.blankj.utilcode.util.ToastUtils;
import com.kongzue.dialog.v3.BottomMenu;
import com.luck.picture.lib.basic.PictureSelectionCameraModel;
import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;

/**
 * Base of the contract-MVP screens that take one photo from the camera or the gallery. The
 * screen receives the local file path through onPhotoPicked.
 */
public abstract class BaseTakePhotoActivity extends BaseActivity {

    /**
     * Shared by the camera and gallery paths; only the first item of the result is used.
     */
    private final OnResultCallbackListener<LocalMedia> resultListener = new OnResultCallbackListener<LocalMedia>() {
        @Override
        public void onResult(ArrayList<LocalMedia> result) {
            // A null or empty result is ignored, so onPhotoPicked is not called.
            if (result != null && result.size() > 0) {
                LocalMedia media = result.get(0);
                // The compressed file when there is one, else a rotation-corrected copy.
                if (!TextUtils.isEmpty(media.getCompressPath())) {
                    onPhotoPicked(media.getCompressPath());
                } else {
                    onPhotoPicked(PhotoUtils.saveRotatedPhoto(media.getPath(), BaseTakePhotoActivity.this));
                }
            }
        }

        @Override
        public void onCancel() {
        }
    };

    /**
     * Receives the path of the compressed or rotation-corrected file, once per successful pick; it
     * is not called on cancel.
     */
    protected abstract void onPhotoPicked(String photoPath);

    /**
     * Screens that need a square picture crop it.
     */
    protected boolean needCrop() {
        return false;
    }

    /**
     * Index 0 opens the camera and index 1 the gallery.
     */
    protected void showTakePhotoMenu(String title, String camera, String album) {
        // The menu lists the camera first and the album second, which is why index 0 and 1 map as
        // they do; any other index is ignored.
        BottomMenu.show(this, title, new String[]{camera, album}, (text, index) -> {
            if (index == 0) {
                openCamera();
            } else if (index == 1) {
                openGallery();
            }
        });
    }

    private void openGallery() {
        // A new picker model is built on every grant, so needCrop is read each time the gallery
        // opens.
        PermissionRequester.requestAlbumPermission(this).subscribe(granted -> {
            if (granted) {
                // Single selection, four thumbnails per row and no camera tile; images over 500 KB
                // are compressed again by CompressEngine.
                PictureSelectionModel model = PictureSelector.create(this)
                        .openGallery(SelectMimeType.ofImage())
                        .setImageEngine(ImageLoaderEngine.getInstance())
                        .isDisplayCamera(false)
                        .setImageSpanCount(4)
                        .setCompressEngine(new CompressEngine(500))
                        .setSelectionMode(SelectModeConfig.SINGLE);
                if (needCrop()) {
                    // 1:1 gives the square crop; the crop engine is set only when needCrop is
                    // true, so other screens skip uCrop.
                    model.setCropEngine(new CropEngine(1, 1));
                }
                model.forResult(resultListener);
            } else {
                // A denial ends here with a toast; the user has to open the menu again to retry.
                ToastUtils.showShort("请在系统设置中允许访问相册");
            }
        });
    }

    private void openCamera() {
        PermissionRequester.requestCameraPermission(this).subscribe(granted -> {
            if (granted) {
                // The camera model takes only the compress and crop engines; its result reaches
                // the same listener as the gallery's.
                PictureSelectionCameraModel model = PictureSelector.create(this)
                        .openCamera(SelectMimeType.ofImage())
                        .setCompressEngine(new CompressEngine(500));
                if (needCrop()) {
                    model.setCropEngine(new CropEngine(1, 1));
                }
                model.forResult(resultListener);
            } else {
                ToastUtils.showShort("请在系统设置中允许使用摄像头");
            }
        });
    }
}
