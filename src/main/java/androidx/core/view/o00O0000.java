/*
 * Creates a platform WindowInsets.Builder that starts from the values of given insets.
 */
package androidx.core.view;

import android.view.WindowInsets;

public final class o00O0000 {

    public static WindowInsets.Builder OooO00o(WindowInsets windowInsets) {
        return new WindowInsets.Builder(windowInsets);
    }
}
