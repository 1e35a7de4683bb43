/*
 * Wraps android.util.Log behind static methods for the verbose, debug, info, warn, error and wtf
 * levels, all under one shared tag. One static switch gates every method: until setEnabled(true)
 * is called, each call returns at once and nothing reaches logcat. The tag is a public mutable
 * static, so any caller can change it, and later calls pick up the new value through getTag.
 */
package com.melvoria.housekeeper.utils;

import android.annotation.SuppressLint;
import android.util.Log;

public class AppLogger {

    /**
     * Starts false, so every logging call does nothing until setEnabled(true) runs.
     */
    private static boolean enabled = false;

    /**
     * This is read on each call through getTag, so reassigning it takes effect from the next
     * message.
     */
    public static String tag = "x_log";

    /**
     * The private constructor means the class is used only through its static members.
     */
    private AppLogger() {
    }

    public static void verbose(String message) {
        if (!enabled) {
            return;
        }

        Log.v(getTag(), message);
    }

    public static void debug(String message) {
        if (!enabled) {
            return;
        }

        Log.d(getTag(), message);
    }

    public static void debug(String message, Throwable t) {
        if (!enabled) {
            return;
        }

        Log.d(getTag(), message, t);
    }

    public static void error(String message) {
        if (!enabled) {
            return;
        }

        Log.e(getTag(), message);
    }

    public static void error(String message, Throwable t) {
        if (!enabled) {
            return;
        }

        Log.e(getTag(), message, t);
    }

    public static void info(String message) {
        if (!enabled) {
            return;
        }

        Log.i(getTag(), message);
    }

    /**
     * This is the single point where every logging method reads the current tag.
     */
    @SuppressLint("DefaultLocale")
    private static String getTag() {
        return tag;
    }

    public static void info(String message, Throwable t) {
        if (!enabled) {
            return;
        }

        Log.i(getTag(), message, t);
    }

    /**
     * Sets the switch for all callers at once; passing false silences every method from the next
     * call.
     */
    public static void setEnabled(boolean enabled) {
        AppLogger.enabled = enabled;
    }

    public static void verbose(String message, Throwable t) {
        if (!enabled) {
            return;
        }

        Log.v(getTag(), message, t);
    }

    public static void warn(String message) {
        if (!enabled) {
            return;
        }

        Log.w(getTag(), message);
    }

    public static void warn(String message, Throwable t) {
        if (!enabled) {
            return;
        }

        Log.w(getTag(), message, t);
    }

    public static void wtf(String message) {
        if (!enabled) {
            return;
        }

        Log.wtf(getTag(), message);
    }

    /**
     * Logs only the throwable and its stack trace, with no message text.
     */
    public static void warn(Throwable t) {
        if (!enabled) {
            return;
        }

        Log.w(getTag(), t);
    }

    public static void wtf(String message, Throwable t) {
        if (!enabled) {
            return;
        }

        Log.wtf(getTag(), message, t);
    }

    public static void wtf(Throwable t) {
        if (!enabled) {
            return;
        }

        Log.wtf(getTag(), t);
    }
}
