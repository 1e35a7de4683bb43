/*
 * A single connectivity check that delegates to AppInfoUtils.isNetworkConnected with the caller's
 * context.
 */
package com.melvoria.housekeeper.utils;

import android.content.Context;

public class NetworkUtils {
    private NetworkUtils() {
    }

    /** True when an active network exists and is connected. */
    public static boolean isNetworkAvailable(Context context) {
        return AppInfoUtils.isNetworkConnected(context);
    }
}
