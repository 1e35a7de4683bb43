// Stand-in for the unserved kongzue DialogV3 library: called when a dialog has closed.
package com.kongzue.dialog.interfaces;

public interface OnDismissListener {
    void onDismiss();
}
