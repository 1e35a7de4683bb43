/*
 * Both constructors add a four-digit grouping watcher, so the shown text gains a space after every
 * fourth digit, e.g. 6222021234567890 shows as 6222 0212 3456 7890.
 */
package com.melvoria.housekeeper.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Bank card number field that shows the digits in groups of four; getBankCardText returns the
 * digits alone.
 */
public class CardEditText extends AppCompatEditText {

    public CardEditText(Context context) {
        super(context);
        addTextChangedListener(new DigitGroupWatcher(4));
    }

    public CardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new DigitGroupWatcher(4));
    }

    /**
     * Strips only the spaces, so any other character typed stays in the result.
     */
    public String getBankCardText() {
        return DigitGroupWatcher.strip(getText());
    }
}
