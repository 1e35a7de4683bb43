/*
 * Handles the confirm button of the location-permission prompt: it reaches HomeNewFragment through
 * the LocationPermissionRunnable it holds, calls openAppSettings, and returns false to the dialog
 * library.
 */
package com.melvoria.housekeeper.ui.fragment;

import android.view.View;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;

class OkClickListener implements OnDialogButtonClickListener {
    final LocationPermissionRunnable runnable;

    OkClickListener(LocationPermissionRunnable locationPermissionRunnable) {
        this.runnable = locationPermissionRunnable;
    }

    @Override
    public boolean onClick(BaseDialog baseDialog, View v) {
        this.runnable.fragment.openAppSettings();
        return false;
    }
}
