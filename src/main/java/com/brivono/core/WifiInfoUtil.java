/*
 * Null-tolerant wrappers over the WifiInfo getters: a null input gives null for BSSID and SSID and
 * -1 for RSSI; otherwise the platform value passes through.
 */
package com.brivono.core;

import android.net.wifi.WifiInfo;

public final class WifiInfoUtil {

    public static String getBssid(WifiInfo wifiInfo) {
        if (wifiInfo == null) return null;
        return wifiInfo.getBSSID();
    }

    public static String getSsid(WifiInfo wifiInfo) {
        if (wifiInfo == null) return null;
        return wifiInfo.getSSID();
    }

    public static int getRssi(WifiInfo wifiInfo) {
        if (wifiInfo == null) return -1;
        return wifiInfo.getRssi();
    }
}
