/*
 * Looks up resource ids by name and type in the app's own package. The Resources object and
 * package name are cached in static fields from the first context passed, so later contexts matter
 * only for values not yet cached.
 */
package ui.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;

public final class LocalResourceUtils {

    private static Resources resources;
    @SuppressLint("StaticFieldLeak")
    private static Context appContext;
    private static String packageName;

    public static int getDrawableId(Context context, String name) {
        return getIdentifier(context, name, "drawable");
    }

    private static int getIdentifier(Context context, String name, String defType) {
        if (resources == null) {
            resources = context.getResources();
        }
        // Resources.getIdentifier returns 0 when no resource matches.
        return resources.getIdentifier(name, defType, resolvePackageName(context));
    }

    private static String resolvePackageName(Context context) {
        if (packageName == null) {
            packageName = context.getPackageName();
        }
        return packageName;
    }

    public static int getIdResource(Context context, String name) {
        return getIdentifier(context, name, "id");
    }
}
