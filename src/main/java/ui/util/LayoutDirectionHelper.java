/*
 * Returns the view's layout direction by delegating straight to View.getLayoutDirection.
 */
package ui.util;

import android.view.View;

public class LayoutDirectionHelper {

    public static int getLayoutDirection(View view) {
        return view.getLayoutDirection();
    }
}
