// Stand-in for the unserved kongzue DialogV3 library: button callback of a dialog.
package com.kongzue.dialog.interfaces;

import android.view.View;

import com.kongzue.dialog.util.BaseDialog;

public interface OnDialogButtonClickListener {
    /** Returns true to keep the dialog open, false to let it close. */
    boolean onClick(BaseDialog baseDialog, View v);
}
