/*
 * Shows the dialog that H5WebActivity.requestLocation posts to the UI thread when location
 * permission is refused. Confirming sends the user to the app's system settings through the
 * activity, and cancelling only dismisses the dialog; nothing requests location again afterwards.
 */
package com.melvoria.housekeeper.ui.activity.home;

import android.view.View;

import com.blankj.utilcode.util.AppUtils;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;

class LocationPermissionRunnable implements Runnable {
    final H5WebActivity activity;

    LocationPermissionRunnable(final H5WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The message names the app through AppUtils.getAppName at the time the dialog is shown.
        MessageDialog
                .show(activity.context, "提示", "您未开启定位权限，请允许" + AppUtils.getAppName() + "使用定位权限" +
                        "。您可以通过系统“设置”中开启权限", "去开启", "取消")
                .setOkButton(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        activity.openAppSettings();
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
