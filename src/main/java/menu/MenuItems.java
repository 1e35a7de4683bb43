/*
 * Static helpers that pass a content description or tooltip text to a SupportMenuItem and return
 * the MenuItem it gives back, so calls can be chained.
 */
package menu;

import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.internal.view.SupportMenuItem;

public final class MenuItems {


    public MenuItems() {
    }

    @NonNull
    public static MenuItem setContentDescription(SupportMenuItem requireNonNull, @Nullable CharSequence contentDescription) {
        // A null item throws NullPointerException, while null text is passed through unchanged.
        return requireNonNull.setContentDescription(contentDescription);
    }

    @NonNull
    public static MenuItem setTooltipText(SupportMenuItem requireNonNull, @Nullable CharSequence tooltipText) {
        return requireNonNull.setTooltipText(tooltipText);
    }
}
