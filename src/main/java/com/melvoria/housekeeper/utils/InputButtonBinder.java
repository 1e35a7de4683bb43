/*
 * Links a button's enabled state to whether a text box is empty, updating on every edit through a
 * text watcher.
 */
package com.melvoria.housekeeper.utils;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.melvoria.housekeeper.view.SimpleTextWatcher;

public class InputButtonBinder {
    private InputButtonBinder() {
    }

    /** The button is enabled only while the input holds text, starting from its current text. */
    public static void bindButton(View button, EditText input) {
        // This is set once up front because the watcher fires only on later edits. E.g. prefilled
        // text starts the button enabled.
        button.setEnabled(!TextUtils.isEmpty(input.getText()));
        input.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                button.setEnabled(!TextUtils.isEmpty(s));
            }
        });
    }
}
