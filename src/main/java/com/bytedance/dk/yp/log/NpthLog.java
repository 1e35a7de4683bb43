/*
 * Writes Android log entries under the "npth" tag only while the device helper reports debug mode;
 * otherwise each call does nothing.
 */
package com.bytedance.dk.yp.log;

import android.util.Log;

import com.bytedance.npth.DeviceHelper;

public final class NpthLog {


    public static void logInfo(String msg) {
        if (DeviceHelper.getInstance().isDebugMode()) {
            Log.i("npth", msg);
        }
    }

    /**
     * Error and warning share one fixed message and differ only in log level.
     */
    public static void logError(Throwable e) {
        if (DeviceHelper.getInstance().isDebugMode()) {
            Log.e("npth", "NPTH Catch Error", e);
        }
    }

    public static void logWarning(Throwable e) {
        if (DeviceHelper.getInstance().isDebugMode()) {
            Log.w("npth", "NPTH Catch Error", e);
        }
    }
}
