/*
 * Resolves the device id, preferring the live value from DeviceHelper and falling back to a copy
 * saved in the "npth" preferences file.
 */
package com.bytedance.npth.monitor;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bytedance.npth.DeviceHelper;
import com.bytedance.sdk.openadsdk.api.plugin.SharedPrefsHelper;

public final class DeviceIdStore {
    private SharedPreferences prefs;

    public DeviceIdStore(Context paramContext) {
        this.prefs = SharedPrefsHelper.getSharedPreferences(paramContext, "npth", 0);
    }

    public String getDeviceId() {
        DeviceHelper helper = DeviceHelper.getInstance();
        String deviceId = helper.getDeviceId();
        // An empty or "0" live id counts as missing, so the stored value is used instead, and that
        // defaults to "0" when nothing was saved.
        if (TextUtils.isEmpty(deviceId) || "0".equals(deviceId)) {
            return this.prefs.getString("device_id", "0");
        }
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        // apply() writes to disk in the background, while the in-memory preferences update at
        // once.
        this.prefs.edit().putString("device_id", deviceId).apply();
    }
}
