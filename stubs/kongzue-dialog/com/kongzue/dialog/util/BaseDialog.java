// Stand-in for the unserved kongzue DialogV3 library: base of all dialogs, backed by android.app.Dialog.
package com.kongzue.dialog.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.kongzue.dialog.interfaces.OnDismissListener;

public abstract class BaseDialog {
    protected Context context;
    protected Dialog dialog;
    protected OnDismissListener onDismissListener;
    protected boolean cancelable = true;
    public boolean isShow;

    protected BaseDialog(Context context) {
        this.context = context;
    }

    /** Builds the content view of the dialog. */
    protected abstract View createView();

    /**
     * Posts the job to the main thread when called from another one (the app shows dialogs from upload
     * callbacks and from the page's bridge); true if it did.
     */
    protected static boolean postedToMain(Runnable job) {
        if (Looper.myLooper() == Looper.getMainLooper()) return false;
        new Handler(Looper.getMainLooper()).post(job);
        return true;
    }

    public void show() {
        if (postedToMain(this::show)) return;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(createView());
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.setCancelable(cancelable);
        dialog.setOnDismissListener(d -> {
            isShow = false;
            if (onDismissListener != null) onDismissListener.onDismiss();
        });
        isShow = true;
        dialog.show();
    }

    public void doDismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        isShow = false;
    }

    public BaseDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        if (dialog != null) dialog.setCancelable(cancelable);
        return this;
    }

    protected int dp(int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
