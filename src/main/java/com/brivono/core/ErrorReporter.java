/*
 * Produces the printed stack trace of a throwable as text. It gives an empty string for null, or
 * when any throwable in the cause chain is an UnknownHostException. log runs this only while
 * SdkConfig.enabled is true.
 */
package com.brivono.core;

import java.net.UnknownHostException;

public final class ErrorReporter {
    public static void log(Throwable e) {
        if (SdkConfig.enabled) {
            formatStackTrace(e);
        }
    }

    private static String formatStackTrace(Throwable e) {
        if (e == null) {
            return "";
        }
        Throwable cause = e;
        // Checks e itself first, then each cause in turn until getCause returns null.
        while (cause != null) {
            if (cause instanceof UnknownHostException) {
                return "";
            }
            cause = cause.getCause();
        }
        java.io.StringWriter sw = new java.io.StringWriter();
        java.io.PrintWriter pw = new java.io.PrintWriter(sw);
        e.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }
}
