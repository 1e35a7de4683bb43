// Stand-in for the unserved kongzue DialogV3 library: text style (gravity, colour) for a dialog text.
package com.kongzue.dialog.util;

import android.widget.TextView;

public class TextInfo {
    private int gravity = -1;
    private int fontColor = 1;

    public TextInfo setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public TextInfo setFontColor(int fontColor) {
        this.fontColor = fontColor;
        return this;
    }

    /** Applies the values that were set to a text view. */
    public void applyTo(TextView view) {
        if (view == null) return;
        if (gravity != -1) view.setGravity(gravity);
        if (fontColor != 1) view.setTextColor(fontColor);
    }
}
