/*
 * release acts once: clearing owner makes later calls skip the dismiss.
 */
package cn.taldalix.xdroidmvp.mvp;

import com.kongzue.dialog.v3.WaitDialog;

/**
 * Owns the loading dialog of one screen. release() closes it when the screen's view goes away.
 */
public class LoadingHelper {

    private Object owner;

    LoadingHelper(Object owner) {
        this.owner = owner;
    }

    public void release() {
        if (owner != null) {
            // A static call that takes no owner.
            WaitDialog.dismiss();
            owner = null;
        }
    }
}
