/*
 * Reads and writes a fixed set of values in the "open_common" SharedPreferences file through
 * PrefsHelper, with one getter and setter per preference name. Each name is a fixed string in a
 * static field. Every value is a string except the one under keyTime, which is a long with a
 * default of 0. No method checks or changes values, so callers decide their format.
 */
package com.brivono.core;

import android.content.Context;
import android.content.SharedPreferences;

public final class OpenCommonStore {
    /**
     * These strings are the literal preference names stored on disk. Changing one makes the value
     * already saved under the old name unreachable.
     */
    private static String keyA = "IS0VZVDM=";
    private static String keyB = "IVVVJRA==";
    private static String keyC = "IT0FJRA==";
    private static String keyD = "IQUFJRA==";
    private static String keyTime = "IYWR1dA==";
    private static String keyE = "QUkVTRVRUT0tFTg==";
    private static String keyF = "IVUFCQw==";
    private static String keyG = "IS0VZVDE=";
    private static String keyH = "IS0VZVDI=";
    private static String keyI = "IS0VZUzE=";
    private static String keyJ = "IS0VZUzI=";
    private static String keyK = "IS0VZUzM=";
    private static String keyL = "IR0FJRA==";
    private static String keyM = "IS0VZUzQ=";

    /**
     * Every accessor uses this one file name, so all the values share a single preferences file.
     */
    private static final String STORE_NAME = "open_common";

    public static String getKeyA(Context context) {
        // Returns whatever PrefsHelper.getString yields for an unset name; no default is given
        // here.
        return PrefsHelper.getString(context, STORE_NAME, keyA);
    }

    public static void setKeyM(Context context, String value) {
        PrefsHelper.putString(context, STORE_NAME, keyM, value);
    }

    public static String getKeyM(Context context) {
        return PrefsHelper.getString(context, STORE_NAME, keyM);
    }

    public static void setKeyA(Context context, String value) {
        PrefsHelper.putString(context, STORE_NAME, keyA, value);
    }

    public static void setKeyB(Context context, String value) {
        PrefsHelper.putString(context, STORE_NAME, keyB, value);
    }

    public static void setKeyC(Context context, String value) {
        PrefsHelper.putString(context, STORE_NAME, keyC, value);
    }

    public static void setKeyD(Context context, String value) {
        PrefsHelper.putString(context, STORE_NAME, keyD, value);
    }

    public static String getKeyB(Context context) {
        return PrefsHelper.getString(context, STORE_NAME, keyB);
    }

    public static String getKeyC(Context context) {
        return PrefsHelper.getString(context, STORE_NAME, keyC);
    }

    public static String getKeyD(Context context) {
        return PrefsHelper.getString(context, STORE_NAME, keyD);
    }

    /**
     * This value is written with putLong rather than putString, so it must be read with
     * getKeyTime. Reading the same name as a string would hit a type mismatch in
     * SharedPreferences.
     */
    public static void setKeyTime(Context context, long value) {
        SharedPreferences.Editor editor = PrefsHelper.getEditor(context, STORE_NAME);
        editor.putLong(keyTime, value);
        PrefsHelper.applyEditor(editor);
    }

    public static long getKeyTime(Context context) {
        // Returns 0 when nothing has been stored yet, so callers can treat 0 as never set.
        return PrefsHelper.getLong(context, STORE_NAME, keyTime, 0L);
    }

    public static void setKeyE(Context context, String value) {
        PrefsHelper.putString(context, STORE_NAME, keyE, value);
    }

    public static String getKeyE(Context context) {
        return PrefsHelper.getString(context, STORE_NAME, keyE);
    }

    public static void setKeyF(Context context, String value) {
        PrefsHelper.putString(context, STORE_NAME, keyF, value);
    }

    public static String getKeyF(Context context) {
        return PrefsHelper.getString(context, STORE_NAME, keyF);
    }

    public static void setKeyG(Context context, String value) {
        PrefsHelper.putString(context, STORE_NAME, keyG, value);
    }

    public static String getKeyG(Context context) {
        return PrefsHelper.getString(context, STORE_NAME, keyG);
    }

    public static void setKeyH(Context context, String value) {
        PrefsHelper.putString(context, STORE_NAME, keyH, value);
    }

    public static String getKeyH(Context context) {
        return PrefsHelper.getString(context, STORE_NAME, keyH);
    }

    public static void setKeyI(Context context, String value) {
        PrefsHelper.putString(context, STORE_NAME, keyI, value);
    }

    public static String getKeyI(Context context) {
        return PrefsHelper.getString(context, STORE_NAME, keyI);
    }

    public static void setKeyJ(Context context, String value) {
        PrefsHelper.putString(context, STORE_NAME, keyJ, value);
    }

    public static String getKeyJ(Context context) {
        return PrefsHelper.getString(context, STORE_NAME, keyJ);
    }

    public static void setKeyK(Context context, String value) {
        PrefsHelper.putString(context, STORE_NAME, keyK, value);
    }

    public static String getKeyK(Context context) {
        return PrefsHelper.getString(context, STORE_NAME, keyK);
    }

    public static void setKeyL(Context context, String value) {
        PrefsHelper.putString(context, STORE_NAME, keyL, value);
    }

    public static String getKeyL(Context context) {
        return PrefsHelper.getString(context, STORE_NAME, keyL);
    }
}
