/*
 * Identifies the device manufacturer from Build.BRAND and can read system properties through
 * reflection. Each brand check guards against a null brand and lowercases it before an exact
 * comparison, so matching ignores case but not extra characters.
 */
package com.melvoria.housekeeper.ui.activity.permission;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * 检测手机厂商工具类
 */
public class RomDetector {

    public static String getAndroidVersion() {
        // Returns the user-visible release string, not the numeric SDK level.
        return Build.VERSION.RELEASE;
    }

    /**
     * Calls the hidden SystemProperties.get(key, default) through reflection; the class object is
     * passed as receiver, which a static method ignores. Any failure prints the stack trace and
     * returns "" rather than defaultValue.
     */
    public static String getSystemProperty(String key, String defaultValue) {
        try {
            @SuppressLint("PrivateApi") Class<?> clz = Class.forName("android.os.SystemProperties");
            Method get = clz.getMethod("get", String.class, String.class);
            return (String) get.invoke(clz, key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static boolean isFallbackRom() {
        // Unconditionally returns false; it inspects nothing.
        return false;
    }

    public static boolean isGoogle() {
        if (Build.BRAND == null) {
            return false;
        }
        return Build.BRAND.toLowerCase().equals("google");
    }

    public static boolean isLetv() {
        if (Build.BRAND == null) {
            return false;
        }
        return Build.BRAND.toLowerCase().equals("letv");
    }

    public static boolean isHuawei() {
        if (Build.BRAND == null) {
            return false;
        }
        // Accepts either of two brand strings, so both report as this manufacturer.
        return Build.BRAND.toLowerCase().equals("huawei") || Build.BRAND.toLowerCase().equals("honor");
    }

    public static boolean isMeizu() {
        if (Build.BRAND == null) {
            return false;
        }
        return Build.BRAND.toLowerCase().equals("meizu");
    }

    public static boolean isOnePlus() {
        if (Build.BRAND == null) {
            return false;
        }
        return Build.BRAND.toLowerCase().equals("oneplus");
    }

    public static boolean isSamsung() {
        if (Build.BRAND == null) {
            return false;
        }
        return Build.BRAND.toLowerCase().equals("samsung");
    }

    public static boolean isSmartisan() {
        if (Build.BRAND == null) {
            return false;
        }
        return Build.BRAND.toLowerCase().equals("smartisan");
    }

    public static boolean isVivo() {
        if (Build.BRAND == null) {
            return false;
        }
        return Build.BRAND.toLowerCase().equals("vivo");
    }
    public static boolean isOppo() {
        if (Build.BRAND == null) {
            return false;
        }
        return Build.BRAND.toLowerCase().equals("oppo");
    }

    public static boolean isMiui() {
        // True only when the version-name property is non-empty; a failed reflective read yields
        // "" and therefore false.
        return !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name", ""));
    }

    public static boolean isXiaomi() {
        if (Build.BRAND == null) {
            return false;
        }
        return Build.BRAND.toLowerCase().equals("xiaomi");
    }

    public static boolean isHuaweiOreoOrLater() {
        // Requires the brand check first, then API level 26 (O) or higher.
        if (!isHuawei()) return false;
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
