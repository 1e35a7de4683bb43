/*
 * Adds a digit grouping watcher with sizes 3 then 4, the 4 repeating, so a longer entry keeps
 * adding groups of four.
 */
package com.melvoria.housekeeper.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Phone number field that shows the number as "138 1234 5678"; getPhoneText returns the digits
 * alone.
 */
public class PhoneEditText extends AppCompatEditText {

    public PhoneEditText(Context context) {
        super(context);
        addTextChangedListener(new DigitGroupWatcher(3, 4));
    }

    public PhoneEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new DigitGroupWatcher(3, 4));
    }

    /**
     * Strips only the spaces, so 138 1234 5678 returns 13812345678.
     */
    public String getPhoneText() {
        return DigitGroupWatcher.strip(getText());
    }
}
