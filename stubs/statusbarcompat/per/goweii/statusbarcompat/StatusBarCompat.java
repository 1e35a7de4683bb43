// Stand-in for the unserved StatusBarCompat library (per.goweii.statusbarcompat): status bar measurements.
package per.goweii.statusbarcompat;

import android.content.Context;

public class StatusBarCompat {

    /** Height of the status bar in pixels, from the system dimension; 0 if the system has none. */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
