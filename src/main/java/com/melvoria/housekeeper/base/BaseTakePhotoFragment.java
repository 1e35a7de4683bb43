/*
 * Lets a subclass fragment get one photo, from the camera or the gallery, and receive it as a file
 * path. showPhotoChoice opens a two-item bottom menu: index 0 goes to openCamera4 and index 1 to
 * openGallery4. Each path first asks for its permission. If granted, it opens PictureSelector with
 * a CompressEngine(500) and a result listener that passes the first item to onPhotoSelected, which
 * calls the abstract onImageReady. If refused, it posts a tip dialog on the UI thread instead.
 */
package com.melvoria.housekeeper.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import cn.taldalix.utils.PhotoUtils;
import cn.taldalix.utils.PermissionRequester;
import cn.taldalix.xdroidmvp.pictureselector.CompressEngine;
import cn.taldalix.xdroidmvp.pictureselector.ImageLoaderEngine;

import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.v3.BottomMenu;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

public abstract class BaseTakePhotoFragment extends BaseFragment {


    protected RxPermissions rxPermissions;
    private Disposable disposable;

    private void showPhotoMenu(String title, String camera, String album) {
        // The items array is ordered camera then album, and the switch below depends on that
        // order; any other index does nothing.
        BottomMenu.show((AppCompatActivity) getActivity(), title, new String[]{camera, album}, new OnMenuItemClickListener() {
            @Override
            public void onClick(String text, int index) {
                switch (index) {
                    case 0://camera
                        openCamera4();
                        break;
                    case 1://select from gallery
                        openGallery4();
                        break;
                }
            }
        });
    }

    @SuppressLint("CheckResult")
    protected void showPhotoChoice(String title, String camera, String album) {
        showPhotoMenu(title, camera, album);
    }

    protected void openGallery4() {
        PermissionRequester.requestAlbumPermission(getActivity())
                .subscribe(granted -> {
                    if (granted) {
                        // The gallery allows images only, shows no camera tile and uses single
                        // selection, so GalleryResultListener needs only the first item.
                        PictureSelector.create(this)
                                .openGallery(SelectMimeType.ofImage())
                                .setImageEngine(ImageLoaderEngine.getInstance())
                                .isDisplayCamera(false)
                                .setImageSpanCount(4)
                                .setCompressEngine(new CompressEngine(500))
                                .setSelectionMode(SelectModeConfig.SINGLE)
                                .forResult(new GalleryResultListener(this));
                    } else {
                        // Posting through runOnUiThread shows the dialog on the main thread,
                        // whichever thread delivered the permission result.
                        getActivity().runOnUiThread(new GalleryPermissionTip(this));
                    }
                });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity is usable here because a fragment is attached to its activity before
        // onCreate runs.
        rxPermissions = new RxPermissions(getActivity());


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != disposable && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    protected void openCamera4() {
        PermissionRequester.requestCameraPermission(getActivity())
                .subscribe(granted -> {
                    if (granted) {
                        // No image engine or selection mode is set for the camera;
                        // CameraResultListener still takes only the first item.
                        PictureSelector.create(this)
                                .openCamera(SelectMimeType.ofImage())
                                .setCompressEngine(new CompressEngine(500))
                                .forResult(new CameraResultListener(this));
                    } else {
                        getActivity().runOnUiThread(new CameraPermissionTip(this));
                    }
                });
    }

    /**
     * Receives a local file path: the compressed copy when one exists, otherwise the path from
     * PhotoUtils.saveRotatedPhoto.
     */
    protected abstract void onImageReady(String imagePath);

    public void onPhotoSelected(LocalMedia lm) {
        // TextUtils.isEmpty treats null and "" alike, so either one falls back to saving a rotated
        // copy of lm.getPath().
        if (!TextUtils.isEmpty(lm.getCompressPath())) {
            onImageReady(lm.getCompressPath());
        } else {
            onImageReady(PhotoUtils.saveRotatedPhoto(lm.getPath(),getActivity()));
        }
    }

}
