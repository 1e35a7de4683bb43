/*
 * Every method checks LogConfig.consoleLogEnabled at call time and writes under LogConfig.logTag;
 * json goes through d, so it is gated too.
 */
package cn.taldalix.xdroidmvp.log;

import android.util.Log;

import config2.LogConfig;

/**
 * The app's console log. Nothing is written when LogConfig.consoleLogEnabled is off.
 */
public class Logger2 {

    public static void d(String message) {
        if (LogConfig.consoleLogEnabled) {
            // String.valueOf turns a null message into the text null instead of passing null to
            // Log.
            Log.d(LogConfig.logTag, String.valueOf(message));
        }
    }

    public static void info(String message) {
        if (LogConfig.consoleLogEnabled) {
            Log.i(LogConfig.logTag, String.valueOf(message));
        }
    }

    public static void e(String message) {
        if (LogConfig.consoleLogEnabled) {
            Log.e(LogConfig.logTag, String.valueOf(message));
        }
    }

    public static void logThrowable(Throwable throwable) {
        if (LogConfig.consoleLogEnabled) {
            // The message is the throwable's toString, and Log appends its stack trace.
            Log.e(LogConfig.logTag, String.valueOf(throwable), throwable);
        }
    }

    /**
     * Logs a JSON text; an empty text logs nothing.
     */
    public static void json(String json) {
        if (json != null && !json.isEmpty()) {
            d(json);
        }
    }
}
