package com.melvoria.housekeeper.ui.activity.home;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.melvoria.housekeeper.utils.ActivityLauncher2;

class H5WebFragment$ScanPermissionRunnable implements Runnable {
    final H5WebFragment fragment;
    final String type;

    H5WebFragment$ScanPermissionRunnable(final H5WebFragment fragment, final String type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public void run() {
        fragment.getRxPermissions().request(Manifest.permission.CAMERA)
                .compose(fragment.bindToLifecycle())
                .subscribe(granted -> {
                    if (granted) {
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "扫码");
                        bundle.putString("bottomTip", "请扫描设备条码");
                        if (TextUtils.equals("desk", type)) {
                            ActivityLauncher2.startActivityForResult(bundle, fragment.activity, QrScanActivity.class, 1002);
                        } else {
                            ActivityLauncher2.startActivityForResult(bundle, fragment.activity, QrScanActivity.class, 1001);
                        }
                    } else {
                        ToastUtils.showShort("请在设置页面开启app相机权限");
                    }
                });
    }
}
