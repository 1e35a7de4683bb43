/*
 * Both constructors attach the shared clear-button helper, which uses a right drawable from the
 * layout attributes as the icon when one is set.
 */
package com.melvoria.housekeeper.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * EditText with a clear button at its right end while it has focus and text.
 */
public class ClearEditText extends AppCompatEditText {

    public ClearEditText(Context context) {
        super(context);
        ClearButtonHelper.attach(this);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        ClearButtonHelper.attach(this);
    }
}
