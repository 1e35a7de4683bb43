/*
 * Shows a fixed-width dialog built from layout_pop_ads_dialog with two actions: the close icon
 * only dismisses it, and the detail icon opens EventDetailActivity and then dismisses. The window
 * is set up in onCreate after setContentView, so this runs when the dialog is first shown, not at
 * construction.
 */
package com.melvoria.housekeeper.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.ui.activity.home.EventDetailActivity;
import com.melvoria.housekeeper.utils.DensityUtils;

public class AdsDialog extends Dialog {

    public AdsDialog(@NonNull Context context) {
        super(context, R.style.AlertStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_pop_ads_dialog);

        Window dialogWindow = getWindow();
        // getWindow can return null, so the background and width changes are skipped rather than
        // crashing.
        if (dialogWindow != null){
            //透明背景
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
            //窗口宽度固定为 282dp
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            layoutParams.width = DensityUtils.dp2px(getContext(), 282);
            dialogWindow.setAttributes(layoutParams);
        }

        findViewById(R.id.iv_close).setOnClickListener(view -> dismiss());

        findViewById(R.id.iv_chat_detail).setOnClickListener(view -> {
            getContext().startActivity(new Intent(getContext(), EventDetailActivity.class));
            dismiss();
        });
    }
}
