/*
 * Resolves against the context's own package, e.g. type drawable and name card_bg_yellow give
 * R.drawable.card_bg_yellow.
 */
package cn.taldalix.utils;

import android.content.Context;

/**
 * Looks up a resource of the app by its type and name; 0 when there is none.
 */
public class ResourceUtils {

    public static int getResourceId(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
