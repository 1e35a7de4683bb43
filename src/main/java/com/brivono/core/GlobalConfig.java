/*
 * Keeps process-wide device and app attributes in static volatile fields, so a value that one
 * thread sets is seen by the next read on any other thread. Callers fill the fields through the
 * setters, most of which skip null so that the field keeps its empty-string default or its last
 * value. Getters return the stored value as is. A separate state byte starts at -1 until markDone
 * sets it to 4.
 */
package com.brivono.core;

public final class GlobalConfig {
    /**
     * All strings start empty rather than null; only setToken and setModel can later store null.
     */
    private static volatile String appKey = "";
    /**
     * Read by getState; in this class only markDone changes it, from -1 to 4.
     */
    private static volatile byte state = (byte) -1;
    private static volatile String networkType = "";
    private static volatile String token = "";
    private static volatile String imei = "";
    private static volatile String brand = "";
    private static volatile String model = "";
    private static volatile String osVersion = "";
    private static volatile String channel = "";
    private static volatile String systemVersion = "";
    private static volatile String packageName = "";
    private static volatile String serial = "";
    private static volatile String manufacturer = "";
    private static volatile String hardware = "";
    private static volatile String buildId = "";
    private static volatile String productName = "";
    private static volatile String kernel = "";
    /**
     * sdkLevel and uptime take any value passed in, including zero or negative, with no check.
     */
    private static volatile int sdkLevel = 0;
    private static volatile long uptime = 0;
    private static volatile String radioVersion = "";
    private static final Object lock = new Object();

    public static String getChannel() {
        return channel;
    }

    public static byte getState() {
        return state;
    }

    public static void setSdkLevel(int i) {
        sdkLevel = i;
    }

    public static void setUptime(long j) {
        uptime = j;
    }

    /**
     * A null argument leaves the previous id in place, so getDeviceId never returns null.
     */
    public static void setImei(String imei) {
        if (imei != null) {
            GlobalConfig.imei = imei;
        }
    }

    public static void setChannel(String channel) {
        if (channel != null) {
            GlobalConfig.channel = channel;
        }
    }

    /**
     * Each call writes 4 again; nothing in this class resets state to -1.
     */
    public static void markDone() {
        state = (byte) 4;
    }

    public static String getDeviceId() {
        return imei;
    }

    /**
     * Stores into systemVersion, which getSystemVersion returns. getOsVersion reads the separate
     * field written by setOsVersion2, so the two version values never overwrite each other.
     */
    public static void setOsVersion(String s) {
        if (s != null) {
            systemVersion = s;
        }
    }

    public static void setBrand(String brand) {
        if (brand != null) {
            GlobalConfig.brand = brand;
        }
    }

    public static String getSystemVersion() {
        return systemVersion;
    }

    /**
     * No null check here, so setToken(null) replaces the token with null.
     */
    public static void setToken(String token) {
        GlobalConfig.token = token;
    }

    /**
     * Like setToken, this accepts null and stores it as given.
     */
    public static void setModel(String model) {
        GlobalConfig.model = model;
    }

    public static String getBrand() {
        return brand;
    }

    /**
     * Returns the value from setOsVersion2, or an empty string if that was never called with a
     * non-null value.
     */
    public static String getOsVersion() {
        return osVersion;
    }

    public static void setOsVersion2(String osVersion) {
        if (osVersion != null) {
            GlobalConfig.osVersion = osVersion;
        }
    }

    public static void setAppKey(String appKey) {
        if (appKey != null) {
            GlobalConfig.appKey = appKey;
        }
    }

    public static String getAppKey() {
        return appKey;
    }

    public static String getNetworkType() {
        return networkType;
    }

    public static void setPackageName(String packageName) {
        if (packageName != null) {
            GlobalConfig.packageName = packageName;
        }
    }

    public static String getPackageName() {
        return packageName;
    }

    public static void setNetworkType(String networkType) {
        if (networkType != null) {
            GlobalConfig.networkType = networkType;
        }
    }

    public static void setSerial(String serial) {
        if (serial != null) {
            GlobalConfig.serial = serial;
        }
    }

    public static String getManufacturer() {
        return manufacturer;
    }

    public static void setProductName(String productName) {
        if (productName != null) {
            GlobalConfig.productName = productName;
        }
    }

    public static String getHardware() {
        return hardware;
    }

    public static int getSdkLevel() {
        return sdkLevel;
    }

    public static String getRadioVersion() {
        return radioVersion;
    }

    public static void setManufacturer(String manufacturer) {
        if (manufacturer != null) {
            GlobalConfig.manufacturer = manufacturer;
        }
    }

    public static void setHardware(String hardware) {
        if (hardware != null) {
            GlobalConfig.hardware = hardware;
        }
    }

    public static void setKernel(String kernel) {
        if (kernel != null) {
            GlobalConfig.kernel = kernel;
        }
    }

    public static void setBuildId(String buildId) {
        if (buildId != null) {
            GlobalConfig.buildId = buildId;
        }
    }

    public static void setRadioVersion(String radioVersion) {
        if (radioVersion != null) {
            GlobalConfig.radioVersion = radioVersion;
        }
    }
}
