/*
 * Converts density-independent sizes to pixels for the current display. The class only holds
 * static helpers and is never instantiated.
 */
package com.melvoria.housekeeper.utils;

import android.content.Context;

public class DensityUtils {
    private DensityUtils() {
    }

    /** Converts dp to whole pixels with the context's display density, rounded: 0.5dp at 3x gives 2. */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
