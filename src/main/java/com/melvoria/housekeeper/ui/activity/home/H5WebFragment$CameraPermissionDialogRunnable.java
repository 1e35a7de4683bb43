package com.melvoria.housekeeper.ui.activity.home;

import android.view.View;

import com.blankj.utilcode.util.AppUtils;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;

class H5WebFragment$CameraPermissionDialogRunnable implements Runnable {
    final H5WebFragment fragment;

    H5WebFragment$CameraPermissionDialogRunnable(final H5WebFragment fragment) {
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
