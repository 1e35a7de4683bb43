/*
 * Reads facts about the device and system: the Android release, model and manufacturer from Build,
 * the ANDROID_ID from secure settings, and whether battery optimization is waived for this app.
 * Each method is a stateless lookup with no caching, so every call reads the value fresh.
 */
package com.melvoria.housekeeper.utils;

import android.content.Context;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

public class DeviceUtils {
    private DeviceUtils() {
    }

    /** The Android release, e.g. "14". */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    /** The device's ANDROID_ID, stable for this app's signing key on this device. */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * True when the app is on the battery-optimization whitelist, which keeps payment voice
     * announcements running in the background. Before Android 6 there is no such optimization.
     */
    public static boolean isIgnoringBatteryOptimizations(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        // The PowerManager check exists only from API 23, which is why the version test must run
        // first.
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
    }
}
