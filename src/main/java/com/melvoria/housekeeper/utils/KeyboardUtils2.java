/*
 * Thin wrappers that open and close the soft keyboard for a given view through the utilcode
 * library's KeyboardUtils.
 */
package com.melvoria.housekeeper.utils;

import android.content.Context;
import android.view.View;

import com.blankj.utilcode.util.KeyboardUtils;

public class KeyboardUtils2 {
    private KeyboardUtils2() {
    }

    /** Focuses the view and opens the soft keyboard for it. */
    public static void showKeyboard(Context context, View view) {
        KeyboardUtils.showSoftInput(view);
    }

    /**
     * Closes the soft keyboard for the view's window.
     */
    public static void hideKeyboard(Context context, View view) {
        KeyboardUtils.hideSoftInput(view);
    }
}
