// Stand-in for the npth crash SDK's device state (com.bytedance.npth, not served): the host gives
// it no device id, so the id stays unknown ("0") until one is set, and debug logging is off.
package com.bytedance.npth;

public class DeviceHelper {

    public interface DeviceIdProvider {
        String getDeviceId();
    }

    public interface DeviceIdReceiver {
        void setDeviceId(String deviceId);
    }

    private static final DeviceHelper INSTANCE = new DeviceHelper();

    private volatile String deviceId = "0";

    public static DeviceHelper getInstance() {
        return INSTANCE;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public boolean isDebugMode() {
        return false;
    }

    public static DeviceIdProvider getDeviceIdProvider() {
        return new DeviceIdProvider() {
            @Override
            public String getDeviceId() {
                return INSTANCE.deviceId;
            }
        };
    }

    public static DeviceIdReceiver getDeviceIdReceiver() {
        return new DeviceIdReceiver() {
            @Override
            public void setDeviceId(String id) {
                INSTANCE.deviceId = id;
            }
        };
    }
}
