/*
 * Requests camera permission for H5WebActivity.ToScanMerAction and, once it is granted, opens a
 * scanner screen. The request code tells onActivityResult how to deliver the result: 1002 for desk
 * codes, 1003 for pay and member scans, and 1001 for everything else. The subscription is bound to
 * the activity lifecycle, so it ends with the activity. On refusal a dialog is shown, wired to
 * ScanPermissionOkListener and ScanPermissionCancelListener.
 */
package com.melvoria.housekeeper.ui.activity.home;

import android.os.Bundle;
import android.text.TextUtils;

import cn.taldalix.utils.PermissionRequester;

import com.blankj.utilcode.util.AppUtils;
import com.kongzue.dialog.v3.MessageDialog;
import com.melvoria.housekeeper.utils.ActivityLauncher2;

import java.util.Map;

class ScanPermissionRunnable implements Runnable {
    final H5WebActivity activity;
    final String type;
    /**
     * The raw map parsed from the page's JSON; only amt, title, topTip and bottomTip are read from
     * it.
     */
    final Map params;

    ScanPermissionRunnable(final H5WebActivity activity, final String typeStr, final Map mp) {
        this.activity = activity;
        this.type = typeStr;
        params = mp;
    }

    @Override
    public void run() {
        PermissionRequester
                .requestCameraPermission(activity.context)
                .compose(activity.bindToLifecycle())
                .subscribe(granted -> {
                    if (granted) {
                        Bundle bundle = new Bundle();
                        // type goes into the bundle only when it is non-empty. The default title
                        // and bottomTip are set first and overwritten by the branches that need
                        // other texts.
                        if (!TextUtils.isEmpty(type)) {
                            bundle.putString("type", type);
                        }
                        bundle.putString("title", "扫码");
                        bundle.putString("bottomTip", "请扫描设备条码");
                        if (TextUtils.equals("desk", type)) {
                            ActivityLauncher2.startActivityForResult(bundle, activity.context, QrScanActivity.class, 1002);
                        } else if (TextUtils.equals("pay", type)) {
                            // The pay and member branches are identical: the amount is shown in
                            // topTip after a ¥ sign, so a missing amt shows "￥null", and
                            // QrScanAmtActivity reports back under 1003.
                            String amt = (String) params.get("amt");
                            bundle.putString("title", "扫一扫收款");
                            bundle.putString("topTip", "￥" + amt);
                            bundle.putString("bottomTip", "请扫描顾客付款码，即可进行收款");
                            ActivityLauncher2.startActivityForResult(bundle, activity.context, QrScanAmtActivity.class, 1003);
                        } else if (TextUtils.equals("member", type)) {
                            String amt = (String) params.get("amt");
                            bundle.putString("title", "扫一扫收款");
                            bundle.putString("topTip", "￥" + amt);
                            bundle.putString("bottomTip", "请扫描顾客付款码，即可进行收款");
                            ActivityLauncher2.startActivityForResult(bundle, activity.context, QrScanAmtActivity.class, 1003);
                        } else if (TextUtils.equals("normal", type)) {
                            // normal takes all three texts from the page, and a missing one
                            // replaces the default with null. Any other type, null included, opens
                            // QrScanActivity under 1001 with the default texts.
                            String title = (String) params.get("title");
                            String topTip = (String) params.get("topTip");
                            String bottomTip = (String) params.get("bottomTip");
                            bundle.putString("title", title);
                            bundle.putString("topTip", topTip);
                            bundle.putString("bottomTip", bottomTip);
                            ActivityLauncher2.startActivityForResult(bundle, activity.context, QrScanActivity.class, 1001);
                        } else {
                            ActivityLauncher2.startActivityForResult(bundle, activity.context, QrScanActivity.class, 1001);
                        }
                    } else {
                        MessageDialog
                                .show(activity.context, "提示", "为了正常使用扫码、拍摄照片等服务，请允许" + AppUtils.getAppName() + "使用摄像头"
                                        + "；您可以通过系统“设置”中开启权限。", "去开启", "取消")
                                .setOkButton(new ScanPermissionOkListener(this))
                                .setCancelButton(new ScanPermissionCancelListener(this));
                    }
                });
    }
}
