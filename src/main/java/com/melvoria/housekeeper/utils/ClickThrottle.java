package com.melvoria.housekeeper.utils;

import android.os.SystemClock;

/**
 * Lets one click through per interval, shared by every caller.
 */
public class ClickThrottle {
    private static final long MIN_INTERVAL_MS = 1000;
    private static long lastAllowedTime = -MIN_INTERVAL_MS;

    private ClickThrottle() {
    }

    /** True when at least one second has passed since the last click this let through. */
    public static synchronized boolean shouldAllowClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastAllowedTime < MIN_INTERVAL_MS) {
            return false;
        }
        lastAllowedTime = now;
        return true;
    }
}
