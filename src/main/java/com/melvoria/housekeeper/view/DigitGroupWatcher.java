/*
 * Reformats the Editable in afterTextChanged by stripping spaces, regrouping the digits and
 * replacing the whole text, then moves the cursor back by counting digits.
 */
package com.melvoria.housekeeper.view;

import android.text.Editable;
import android.text.Selection;

/**
 * Keeps the digits of a field in space-separated groups, for example "138 1234 5678" with
 * groups 3, 4 or "6222 0212 3456" with group 4. The last group size repeats. The cursor stays
 * after the same digit it followed before the spaces moved.
 */
final class DigitGroupWatcher extends SimpleTextWatcher {
    private final int[] groups;
    /**
     * Set during the replace, whose own afterTextChanged call would otherwise format the text
     * again.
     */
    private boolean formatting;

    DigitGroupWatcher(int... groups) {
        this.groups = groups;
    }

    /** The text without its group spaces. */
    static String strip(CharSequence text) {
        return text.toString().replace(" ", "");
    }

    private String format(String digits) {
        StringBuilder builder = new StringBuilder();
        int groupIndex = 0;
        int groupEnd = groups[0];
        for (int i = 0; i < digits.length(); i++) {
            if (i == groupEnd) {
                builder.append(' ');
                // With groups 3, 4 and 11 digits, spaces go before index 3, then 7, then 11, as
                // the last size 4 repeats, giving 138 1234 5678.
                groupIndex = Math.min(groupIndex + 1, groups.length - 1);
                groupEnd += groups[groupIndex];
            }
            builder.append(digits.charAt(i));
        }
        return builder.toString();
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) {
            return;
        }
        String formatted = format(strip(s));
        if (formatted.equals(s.toString())) {
            return;
        }
        int cursor = Math.max(Selection.getSelectionEnd(s), 0);
        // Counts the non-space characters before the cursor, e.g. 8 when a 5 is typed at the end
        // of 138 1234, making 138 12345.
        int digitsBefore = strip(s.subSequence(0, Math.min(cursor, s.length()))).length();
        formatting = true;
        s.replace(0, s.length(), formatted);
        formatting = false;
        int position = 0;
        // Walks past that many digits in the new text; for 138 1234 5 this lands at 10, the end.
        for (int seen = 0; position < s.length() && seen < digitsBefore; position++) {
            if (s.charAt(position) != ' ') {
                seen++;
            }
        }
        Selection.setSelection(s, position);
    }
}
