/*
 * Shows a dialog saying camera access was refused, naming the app through AppUtils.getAppName(),
 * with a button that calls openAppSettings and a cancel button. It is a Runnable so that
 * BaseTakePhotoFragment can post it with runOnUiThread once the camera permission is denied.
 */
package com.melvoria.housekeeper.base;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.AppUtils;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;

class CameraPermissionTip implements Runnable {
    final BaseTakePhotoFragment fragment;

    CameraPermissionTip(final BaseTakePhotoFragment collaborator) {
        this.fragment = collaborator;
    }

    @Override
    public void run() {
        // The host activity must be an AppCompatActivity, or this cast throws ClassCastException.
        MessageDialog.show((AppCompatActivity) fragment.getActivity(), "提示",
                "为了正常使用扫码、拍摄照片等服务，请允许" + AppUtils.getAppName() + "使用摄像头；"
                        + "您可以通过系统“设置”中开启权限。",
                "去开启", "取消")
                .setOkButton(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        // openAppSettings is called on the owning fragment, which is
                        // BaseTakePhotoFragment or one of its subclasses.
                        fragment.openAppSettings();
                        return false;
                    }
                })
                .setCancelButton(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        // Cancel dismisses the dialog explicitly and does nothing more.
                        baseDialog.doDismiss();
                        return false;
                    }
                });
    }
}
