/*
 * Reads start and end margins, which follow layout direction, straight from the platform getters
 * on MarginLayoutParams.
 */
package ui.util;

import android.view.ViewGroup;

public class MarginCompat {
    public static int getStartMargin(ViewGroup.MarginLayoutParams params) {
        return params.getMarginStart();
    }

    public static int getEndMargin(ViewGroup.MarginLayoutParams params) {
        return params.getMarginEnd();
    }
}
