/*
 * Plain mutable holder for a device id, a token, a JSON object and an enabled flag, with accessors
 * that neither validate nor transform values.
 */
package com.bytedance.info;

import org.json.JSONObject;

public class DeviceInfo {
    private String deviceId;
    private String token;
    private JSONObject json;
    private boolean enabled;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Keeps the given reference itself, so later edits to that JSONObject show through getJson.
     */
    public void setJson(JSONObject json) {
        this.json = json;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public JSONObject getJson(){
        return json;
    }

    public boolean isEnabled(){
        return enabled;
    }
}
