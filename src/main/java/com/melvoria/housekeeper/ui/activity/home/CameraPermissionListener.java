/*
 * A camera-permission click handler for the card-cancellation screen. On each click it asks for
 * the camera permission through RxPermissions. If the permission is granted, it opens the QR
 * scanner for a result, and the scanned value comes back to
 * MerCardDeleteActivity.onActivityResult. If it is refused, the user is told to enable the camera
 * in settings.
 */
package com.melvoria.housekeeper.ui.activity.home;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.melvoria.housekeeper.utils.ToastHelper;

 class CameraPermissionListener  implements View.OnClickListener
    {
        /**
         * The owning screen supplies both the context for RxPermissions and the
         * startActivityForResult call, so its result callback receives the scan.
         */
        final MerCardDeleteActivity activity;

        CameraPermissionListener(MerCardDeleteActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            RxPermissions rxPermissions = new RxPermissions(activity.context);
            rxPermissions
                    .request(Manifest.permission.CAMERA)
                    .subscribe(granted -> {
                        if (granted) {
                            // 已经申请到权限
                            activity.startActivityForResult(new Intent(activity.context, QrScanActivity.class)
                                    .putExtra("title", "扫码销卡")
                                    .putExtra("bottomTip", "请扫描对方的会员卡"), 0);
                        } else {
                            // 未获取到权限
                            ToastHelper.showShort("您没有授权相机权限，请在设置中打开授权");
                        }
                    });
        }
    }
