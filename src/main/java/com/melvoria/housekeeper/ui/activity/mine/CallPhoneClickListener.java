package com.melvoria.housekeeper.ui.activity.mine;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import app.common.LoginSession;

import io.reactivex.functions.Consumer;

/**
 * Handles the OK button of the contact dialog. It asks for the CALL_PHONE permission with
 * RxPermissions. Only when the permission is granted does it dismiss the dialog and place a call
 * to the partner phone from LoginSession.
 */
class CallPhoneClickListener implements OnDialogButtonClickListener {
    final ApplyPosNewActivity activity;

    CallPhoneClickListener(final ApplyPosNewActivity applyPosNewActivity) {
        this.activity = applyPosNewActivity;
    }

    @Override
    public boolean onClick(final BaseDialog baseDialog, final View v) {
        //打电话
        RxPermissions rxPermissions = new RxPermissions(activity.context);
        rxPermissions.request(Manifest.permission.CALL_PHONE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        // If the permission is refused, nothing is dialed and the dialog is not
                        // dismissed here.
                        if (aBoolean) {
                            //已经获取到权限
                            baseDialog.doDismiss();
                            Intent intent = new Intent();
                            // ACTION_CALL dials straight away instead of opening the dialer, which
                            // is why the permission is requested first.
                            intent.setAction(Intent.ACTION_CALL);
                            intent.setData(Uri.parse("tel:" + LoginSession.getLoginData().getPartnerPhone()));
                            activity.startActivity(intent);
                        }
                    }
                });
        return true;
    }
}
