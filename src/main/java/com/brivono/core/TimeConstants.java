/*
 * Shared static settings. The default TTL is one day: 24 × 60 × 60 × 1000 = 86,400,000
 * milliseconds.
 */
package com.brivono.core;

public final class TimeConstants {
    public static long ONE_DAY_MILLIS = 86400000L;
    public static long DEFAULT_TTL_MILLIS = ONE_DAY_MILLIS;
    public static boolean sFlagA = true;
    public static boolean sFlagB = true;
}
