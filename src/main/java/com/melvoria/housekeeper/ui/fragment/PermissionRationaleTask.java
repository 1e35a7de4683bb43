/*
 * Builds the dialog shown when the location permission is denied; the fragment posts it to the UI
 * thread with runOnUiThread.
 */
package com.melvoria.housekeeper.ui.fragment;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.AppUtils;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;

class PermissionRationaleTask implements Runnable {
    final AdminHomeFragment fragment;

    PermissionRationaleTask(AdminHomeFragment adminHomeFragment) {
        this.fragment = adminHomeFragment;
    }

    public void run() {
        // The fragment's activity is cast to AppCompatActivity for MessageDialog. The confirm
        // button calls the fragment's openAppSettings, and cancel dismisses the dialog.
        MessageDialog.show((AppCompatActivity) this.fragment.getActivity(), "提示", "您未开启相册权限，请允许" + AppUtils.getAppName() + "使用相册权限。您可以通过系统“设置”中开启权限", "去开启", "取消").setOkButton(new OnDialogButtonClickListener() {
            public boolean onClick(BaseDialog baseDialog, View v) {
                PermissionRationaleTask.this.fragment.openAppSettings();
                return false;
            }
        }).setCancelButton(new OnDialogButtonClickListener() {
            public boolean onClick(BaseDialog baseDialog, View v) {
                baseDialog.doDismiss();
                return false;
            }
        });
    }
}
