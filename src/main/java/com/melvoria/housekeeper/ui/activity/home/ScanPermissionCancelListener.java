/*
 * Cancel button of the camera-refused dialog shown by ScanPermissionRunnable; it only dismisses
 * the dialog, so no scanner opens and the page gets no result.
 */
package com.melvoria.housekeeper.ui.activity.home;

import android.view.View;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;

class ScanPermissionCancelListener implements OnDialogButtonClickListener {
    final ScanPermissionRunnable runnable;

    ScanPermissionCancelListener(final ScanPermissionRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public boolean onClick(BaseDialog dialog, View v) {
        dialog.doDismiss();
        return false;
    }
}
