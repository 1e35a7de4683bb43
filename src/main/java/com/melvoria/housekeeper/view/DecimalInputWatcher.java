/*
 * Keeps a numeric text field in decimal shape. After each change it makes at most one edit: it
 * puts a 0 before a leading dot, drops a redundant leading zero, or deletes one character past the
 * integer or decimal limit. Editing the Editable inside afterTextChanged fires the watcher again,
 * so repeated passes trim the text until it fits.
 */
package com.melvoria.housekeeper.view;

import android.text.Editable;
import android.text.TextWatcher;

public class DecimalInputWatcher implements TextWatcher {

    private int integerLength;
    private int decimalLength;

    public DecimalInputWatcher(int integerLength, int decimalLength) {
        this.integerLength = integerLength;
        this.decimalLength = decimalLength;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    private void normalizeInput(Editable s) {
        String inputText = s.toString();
        int index = inputText.indexOf(".");
        // A leading dot becomes "0.", so ".5" turns into "0.5".
        if (index == 0) {
            s.insert(0, "0");
            return;
        }
        if (inputText.equals("00")) {
            s.delete(1,2);
            return;
        }
        // "05" becomes "5", while "0.5" is kept because its dot sits at index 1.
        if (inputText.startsWith("0") && inputText.length() > 1 && (index == -1 || index > 1)) {
            s.delete(0, 1);
            return;
        }
        // -1 means no limit for the integer or decimal part
        if (index >= 0 || integerLength != -1) {
            // Given the outer test, this branch is taken only when a dot is present, so the
            // integer limit is checked only on text without a dot.
            if (index >= 0 || integerLength == -1) {
                // With decimalLength 2, "1.234" has 5 - 1 - 1 = 3 decimals, so delete(4, 5)
                // removes the trailing 4.
                if (inputText.length() - index - 1 > decimalLength && decimalLength != -1) {
                    s.delete(index + decimalLength + 1, index + decimalLength + 2);
                }
            } else if (inputText.length() > integerLength) {
                // With integerLength 3, "1234" loses the character at index 3 and becomes "123".
                s.delete(integerLength, integerLength + 1);
            }
        }
    }

    /**
     * Takes effect on the next change, because text already in the field is not re-checked.
     */
    public void setDecimalLength(int decimalLength) {
        this.decimalLength = decimalLength;
    }

    public void setIntegerLength(int integerLength) {
        this.integerLength = integerLength;
    }

    @Override
    public void afterTextChanged(Editable s) {
        normalizeInput(s);
    }
}
