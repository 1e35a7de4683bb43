/*
 * Reports whether the device's active network is Wi-Fi, using the context held by the SDK
 * singleton. It reads network state only when the SDK config allows Wi-Fi state access, or when no
 * config has been set yet.
 */
package cn.jiguang.jgssp.adapter.gdt.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.jiguang.jgssp.ADJgSdk;
import cn.jiguang.jgssp.config.ADJgInitConfig;

public class NetworkUtil {

    /**
     * 判断是否连接到wifi
     * @return true 代表连接到wifi，false代表未连接到wifi
     */
    @SuppressLint("MissingPermission")
    public static boolean isWifiConnected() {
        ADJgInitConfig config = ADJgSdk.getInstance().getConfig();
        // A null config counts as permission to read the network state; an explicit refusal
        // returns false without touching the system service.
        if (config == null || config.isCanUseWifiState()) {
            try {
                ConnectivityManager connectivityManager = (ConnectivityManager) ADJgSdk.getInstance().getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo mWiFiNetworkInfo = null;
                if (connectivityManager != null) {
                    // getActiveNetworkInfo returns null when no network is connected, and that
                    // case also ends in false.
                    mWiFiNetworkInfo = connectivityManager.getActiveNetworkInfo();
                }
                if (mWiFiNetworkInfo != null) {
                    return ConnectivityManager.TYPE_WIFI == mWiFiNetworkInfo.getType();
                }
            } catch (Exception e) {
                // Any exception while reading the state, such as a missing permission, is printed
                // and treated as not connected to Wi-Fi.
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }
}
