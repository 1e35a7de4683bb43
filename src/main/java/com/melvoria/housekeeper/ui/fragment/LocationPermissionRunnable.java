/*
 * Runnable that HomeNewFragment posts to the UI thread after a denied location request; it shows a
 * prompt naming the app and wires OkClickListener and CancelClickListener to its two buttons.
 */
package com.melvoria.housekeeper.ui.fragment;

import com.blankj.utilcode.util.AppUtils;
import com.kongzue.dialog.v3.MessageDialog;

class LocationPermissionRunnable implements Runnable {
    final HomeNewFragment fragment;

    LocationPermissionRunnable(HomeNewFragment homeNewFragment) {
        this.fragment = homeNewFragment;
    }

    @Override
    public final void run() {
        MessageDialog.show(this.fragment.activity, "提示", "您未开启定位权限，请允许" + AppUtils.getAppName() + "使用定位权限。您可以通过系统“设置”中开启权限", "去开启", "取消").setOkButton(new OkClickListener(this)).setCancelButton(new CancelClickListener(this));
    }
}
