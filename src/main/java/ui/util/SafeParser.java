/*
 * Wraps the standard parsers so that a malformed number prints a stack trace and returns the
 * caller's default instead of throwing.
 */
package ui.util;

public final class SafeParser {

    public static double parseDoubleOrDefault(String s, double defaultValue) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    /**
     * Float parsing ignores surrounding whitespace and accepts exponents, so " 1e2" gives 100.
     */
    public static float parseFloatOrDefault(String s, float defaultValue) {
        try {
            return Float.parseFloat(s);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    /**
     * Integer and long parsing accept no decimals or spaces, so "1.5" or " 2" returns the default.
     */
    public static int parseIntOrDefault(String s, int defaultValue) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    public static long parseLongOrDefault(String s, long defaultValue) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    /**
     * Boolean.parseBoolean does not throw: "true" in any case gives true, and everything else,
     * null included, gives false.
     */
    public static boolean parseBooleanOrDefault(String s, boolean defaultValue) {
        try {
            return Boolean.parseBoolean(s);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return defaultValue;
        }
    }
}
