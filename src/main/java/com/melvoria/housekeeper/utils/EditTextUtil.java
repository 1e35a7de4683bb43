/*
 * Helpers for text boxes: one makes a surrounding container open the keyboard for the box, the
 * other tells whether the text overflows the box's visible area.
 */
package com.melvoria.housekeeper.utils;

import android.text.Layout;
import android.view.View;
import android.widget.EditText;

public class EditTextUtil {
    private EditTextUtil() {
    }

    /**
     * A tap anywhere on the container focuses the text box and opens the keyboard, so a tall box
     * with little text is easy to hit.
     */
    public static void bindKeyboardFocus(View container, EditText editText) {
        container.setOnClickListener(v -> KeyboardUtils2.showKeyboard(v.getContext(), editText));
    }

    /** True when the text is taller than the box, so the box can scroll. */
    public static boolean isScrollable(EditText editText) {
        Layout layout = editText.getLayout();
        // Before the first layout pass the box has no Layout, so nothing can overflow yet.
        if (layout == null) {
            return false;
        }
        // E.g. a 200px box with 20px compound padding top and bottom shows 160px of text.
        int visibleHeight = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        return layout.getHeight() > visibleHeight;
    }
}
