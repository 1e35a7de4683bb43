/*
 * Combines the clear button from ClearEditText with a 3-then-4 digit grouping watcher, so both the
 * icon and the grouping react to each text change.
 */
package com.melvoria.housekeeper.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Phone number field with a clear button. It shows the number as "138 1234 5678";
 * getPhoneText returns the digits alone.
 */
public class PhoneClearEditText extends ClearEditText {

    public PhoneClearEditText(Context context) {
        super(context);
        addTextChangedListener(new DigitGroupWatcher(3, 4));
    }

    public PhoneClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new DigitGroupWatcher(3, 4));
    }

    /**
     * Removes only the grouping spaces.
     */
    public String getPhoneText() {
        return DigitGroupWatcher.strip(getText());
    }
}
