/*
 * Creates an empty platform WindowInsets.Builder through a single static factory method.
 */
package androidx.core.view;

import android.view.WindowInsets;

public final class o0O0ooO {

    public static WindowInsets.Builder OooO00o() {
        return new WindowInsets.Builder();
    }
}
