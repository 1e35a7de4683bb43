package com.melvoria.housekeeper.utils;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

public class InputButtonBinder {
    private InputButtonBinder() {
    }

    /** The button is enabled only while the input holds text, starting from its current text. */
    public static void bindButton(View button, EditText input) {
        button.setEnabled(!TextUtils.isEmpty(input.getText()));
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                button.setEnabled(!TextUtils.isEmpty(s));
            }
        });
    }
}
