// Stand-in for the unserved Android-AlertView library (com.bigkoo.alertview): an alert or action sheet with a
// title, a message, a cancel button and further buttons, built on android.app.Dialog.
package com.bigkoo.alertview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AlertView {
    public static final int CANCELPOSITION = -1;

    public enum Style {
        ActionSheet, Alert
    }

    private final Context context;
    private final Dialog dialog;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, OnItemClickListener onItemClickListener) {
        this.context = context;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(8));
        root.setBackground(background);
        if (!TextUtils.isEmpty(title)) root.addView(text(title, 17, Color.BLACK));
        if (!TextUtils.isEmpty(msg)) root.addView(text(msg, 14, Color.DKGRAY));
        List<String> buttons = new ArrayList<>();
        if (destructive != null) buttons.addAll(Arrays.asList(destructive));
        if (others != null) buttons.addAll(Arrays.asList(others));
        LinearLayout buttonRow = new LinearLayout(context);
        buttonRow.setOrientation(style == Style.Alert && buttons.size() + (cancel != null ? 1 : 0) <= 2
                ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        if (cancel != null) addButton(buttonRow, cancel, CANCELPOSITION, onItemClickListener);
        for (int i = 0; i < buttons.size(); i++) {
            addButton(buttonRow, buttons.get(i), i, onItemClickListener);
        }
        root.addView(buttonRow);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (style == Style.ActionSheet) window.setGravity(Gravity.BOTTOM);
        }
    }

    private void addButton(LinearLayout row, String label, final int position, final OnItemClickListener listener) {
        // Every button here, destructive ones included, is drawn in the same blue, whereas the
        // real AlertView shows destructive buttons in red.
        TextView button = text(label, 16, 0xFF057DFF);
        button.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) listener.onItemClick(this, position);
        });
        if (row.getOrientation() == LinearLayout.HORIZONTAL) {
            row.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        } else {
            row.addView(button);
        }
    }

    private TextView text(String value, int sizeSp, int color) {
        TextView view = new TextView(context);
        view.setText(value);
        view.setTextSize(sizeSp);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        view.setPadding(dp(16), dp(12), dp(16), dp(12));
        return view;
    }

    private int dp(int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public AlertView setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public void show() {
        dialog.show();
    }
}
