/*
 * Wraps one WifiInfo and reads its SSID, BSSID and RSSI through WifiInfoUtil only when first
 * asked, keeping each value afterwards; isValid combines those reads to judge the connection.
 */
package com.brivono.core;

import android.net.wifi.WifiInfo;
import android.text.TextUtils;

// Lazily caches values read from a WifiInfo
public final class WifiConnectionInfo {
    private String ssid;
    private String bssid;
    /**
     * -1 means "not read yet", so a real RSSI of -1 is read again on every call.
     */
    private int rssi = -1;
    private WifiInfo wifiInfo;

    public WifiConnectionInfo(WifiInfo info) {
        this.wifiInfo = info;
    }

    public final String getBssid() {
        if (bssid == null) {
            bssid = WifiInfoUtil.getBssid(wifiInfo);
        }
        return bssid;
    }

    public final String getSsid() {
        if (ssid == null) {
            ssid = WifiInfoUtil.getSsid(wifiInfo);
        }
        return ssid;
    }

    public final int getRssi() {
        if (rssi == -1) {
            rssi = WifiInfoUtil.getRssi(wifiInfo);
        }
        return rssi;
    }

    /**
     * Requires a WifiInfo, a non-empty SSID and a BSSID accepted by LocationUtil.isValidBssid.
     */
    public final boolean isValid() {
        if (wifiInfo == null) {
            return false;
        }
        if (TextUtils.isEmpty(getSsid())) {
            return false;
        }
        if (!LocationUtil.isValidBssid(getBssid())) {
            return false;
        }
        return true;
    }
}
