/*
 * Handles the cancel button of the location-permission prompt from LocationPermissionRunnable: it
 * dismisses the dialog itself with doDismiss, then returns false to the dialog library.
 */
package com.melvoria.housekeeper.ui.fragment;

import android.view.View;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;

class CancelClickListener implements OnDialogButtonClickListener {
    final LocationPermissionRunnable runnable;

    CancelClickListener(LocationPermissionRunnable locationPermissionRunnable) {
        this.runnable = locationPermissionRunnable;
    }

    @Override
    public boolean onClick(BaseDialog baseDialog, View v) {
        baseDialog.doDismiss();
        return false;
    }
}
