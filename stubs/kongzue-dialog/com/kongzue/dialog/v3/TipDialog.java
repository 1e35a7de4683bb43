// Stand-in for the unserved kongzue DialogV3 library: a short tip (success, warning, error) that closes by itself.
package com.kongzue.dialog.v3;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class TipDialog extends WaitDialog {
    public enum TYPE {
        WARNING, SUCCESS, ERROR, OTHER
    }

    private static final long SHOW_MILLIS = 1500;
    private final TYPE type;

    private TipDialog(Context context, String message, TYPE type) {
        super(context, message);
        this.type = type;
    }

    public static TipDialog show(Context context, String message, TYPE type) {
        TipDialog dialog = new TipDialog(context, message, type);
        dialog.showAlone();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (current == dialog) dismiss();
        }, SHOW_MILLIS);
        return dialog;
    }

    @Override
    protected View createIcon() {
        TextView icon = new TextView(context);
        icon.setTextColor(Color.WHITE);
        icon.setTextSize(32);
        icon.setGravity(Gravity.CENTER);
        icon.setText(type == TYPE.SUCCESS ? "✓" : type == TYPE.ERROR ? "✕" : "!");
        return icon;
    }
}
