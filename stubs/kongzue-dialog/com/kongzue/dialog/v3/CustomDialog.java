// Stand-in for the unserved kongzue DialogV3 library: a dialog showing a layout that the caller binds.
package com.kongzue.dialog.v3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.kongzue.dialog.util.BaseDialog;

public class CustomDialog extends BaseDialog {
    private final int layoutId;
    private final OnBindView onBindView;

    public interface OnBindView {
        void onBind(CustomDialog dialog, View v);
    }

    private CustomDialog(Context context, int layoutId, OnBindView onBindView) {
        super(context);
        this.layoutId = layoutId;
        this.onBindView = onBindView;
    }

    /** Creates the dialog without showing it. */
    public static CustomDialog build(Context context, int layoutId, OnBindView onBindView) {
        return new CustomDialog(context, layoutId, onBindView);
    }

    public static CustomDialog show(Context context, int layoutId, OnBindView onBindView) {
        CustomDialog dialog = build(context, layoutId, onBindView);
        dialog.show();
        return dialog;
    }

    @Override
    protected View createView() {
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        if (onBindView != null) onBindView.onBind(this, view);
        return view;
    }

    @Override
    public CustomDialog setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        return this;
    }
}
