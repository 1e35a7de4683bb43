/*
 * Update prompt showing a version string and scrollable release notes. It offers either cancel and
 * update buttons or, when forced, a single must-update button. onCreate binds views and clicks,
 * and onStart fills them in. Notes and forced mode are applied only if setOnUpdateListener was
 * called before show.
 */
package com.melvoria.housekeeper.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.utils.DensityUtils;

/**
 * 检查升级对话框
 */
public class UpdateDialog extends Dialog {

    private TextView contentText;
    private TextView versionText;
    private String content;
    private String version;
    private TextView mustUpdateButton;
    /**
     * Left null by the second constructor; onStart tests it with Boolean.TRUE.equals, so null
     * counts as not forced.
     */
    private Boolean forceUpdate;
    private LinearLayout buttonLayout;
    private OnUpdateListener listener;

    public UpdateDialog(@NonNull Context context, String content, String version, boolean forceUpdate) {
        super(context);
        this.content = content;
        this.forceUpdate = forceUpdate;
        this.version = version;
    }

    public void setOnUpdateListener(OnUpdateListener listener) {
        this.listener = listener;
    }

    public interface OnUpdateListener {
        void onUpdate();
    }

    public UpdateDialog(@NonNull Context context, int themeResId) {
        // Applies R.style.AlertStyle whatever themeResId is given, and sets no content, version or
        // forceUpdate.
        super(context, R.style.AlertStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_dialog);
        contentText = findViewById(R.id.tv_update_contet);
        mustUpdateButton = findViewById(R.id.btn_must_update);
        versionText = findViewById(R.id.tv_new_version);
        buttonLayout = findViewById(R.id.ll_oper_btn);
        contentText.setMovementMethod(ScrollingMovementMethod.getInstance());
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams params = window.getAttributes();
            // Sets the dialog 280dp wide over a transparent window background.
            params.width = DensityUtils.dp2px(getContext(), 280);
            window.setAttributes(params);
        }
        findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            dismiss();
        });
        findViewById(R.id.btn_update).setOnClickListener(v -> {
            if (listener != null) {
                listener.onUpdate();
            }
            dismiss();
        });
        // Unlike the update button, this one does not dismiss, so a forced dialog stays open after
        // the listener runs.
        mustUpdateButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onUpdate();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        versionText.setText(version);
        if (listener != null) {
            contentText.setText(content);
            if (Boolean.TRUE.equals(forceUpdate)) {
                buttonLayout.setVisibility(View.GONE);
                mustUpdateButton.setVisibility(View.VISIBLE);
                // Forced mode also blocks back and outside taps, which leaves the must-update
                // button as the only way forward.
                setCancelable(false);
                setCanceledOnTouchOutside(false);
            }
        }
    }
}
