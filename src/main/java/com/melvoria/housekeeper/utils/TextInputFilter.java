/*
 * An InputFilter that rebuilds only the inserted range, dropping surrogate halves and OTHER_SYMBOL
 * characters.
 */
package com.melvoria.housekeeper.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Drops emoji and other characters outside the Basic Multilingual Plane (surrogate pairs) and
 * symbol characters such as ☺ from typed or pasted text; everything else passes unchanged.
 */
public class TextInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The result is built only from the inserted range start..end. The existing text in dest
        // is not touched.
        StringBuilder kept = new StringBuilder();
        boolean changed = false;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            // Each half of a surrogate pair is dropped on its own, so a whole emoji vanishes. E.g.
            // "a😀b" keeps "ab".
            if (Character.isSurrogate(c) || Character.getType(c) == Character.OTHER_SYMBOL) {
                changed = true;
            } else {
                kept.append(c);
            }
        }
        // null keeps the source as it is.
        return changed ? kept.toString() : null;
    }
}
