/*
 * Attaches the same clear-button helper as ClearEditText once the secure field is built, so a
 * lifted tap on the icon empties it.
 */
package com.melvoria.housekeeper.view;

import android.content.Context;
import android.util.AttributeSet;

import cn.passguard.PassGuardEdit;

/**
 * Password field of the PassGuard secure keyboard with a clear button at its right end while it
 * has focus and text.
 */
public class ClearPwdEditText extends PassGuardEdit {

    public ClearPwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        ClearButtonHelper.attach(this);
    }
}
