/*
 * Strips unwanted characters from a text box as the user types, using a regex compiled once per
 * watcher.
 */
package com.melvoria.housekeeper.utils;

import android.text.Editable;
import android.widget.EditText;

import com.melvoria.housekeeper.view.SimpleTextWatcher;

import java.util.regex.Pattern;

/**
 * Removes from the text box every character the regex matches, e.g. "[^a-zA-Z0-9]"
 * keeps only ASCII letters and digits. The cursor goes to the end after a removal.
 */
public class EditTextWatcher extends SimpleTextWatcher {
    private final EditText editText;
    private final Pattern pattern;

    public EditTextWatcher(EditText editText, String regex) {
        this.editText = editText;
        this.pattern = Pattern.compile(regex);
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        String filtered = pattern.matcher(text).replaceAll("");
        // Only rewrite when something was removed. setText fires afterTextChanged again, and that
        // second pass finds nothing to strip, which ends the loop.
        if (!filtered.equals(text)) {
            editText.setText(filtered);
            editText.setSelection(filtered.length());
        }
    }
}
