/*
 * Shows a rule notice from layout_rule_check_dialog in a transparent, fixed-width window. Its only
 * action, iv_ok, dismisses the dialog. The window is set up in onCreate after setContentView, when
 * the dialog is first shown.
 */
package com.melvoria.housekeeper.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.utils.DensityUtils;

/**
 * 规则提示弹窗
 * */
public class RuleCheckDialog extends Dialog {

    public RuleCheckDialog(@NonNull Context context) {
        super(context, R.style.AlertStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_rule_check_dialog);

        Window dialogWindow = getWindow();
        // getWindow may return null; the styling is then skipped and the dialog keeps its theme's
        // defaults.
        if (dialogWindow != null){
            //透明背景
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);

            //窗口宽度固定为 300dp
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            layoutParams.width = DensityUtils.dp2px(getContext(), 300);
            dialogWindow.setAttributes(layoutParams);
        }

        findViewById(R.id.iv_ok).setOnClickListener(view -> dismiss());
    }
}
