package com.brivono.core;

import androidx.annotation.NonNull;

import java.util.List;

public final class SdkBuilder {
    /**
     * markDone runs before any value is stored. Model and token get fixed values instead of
     * parameters. All writes are static, so settings from one SdkBuilder apply to every instance.
     */
    public SdkBuilder(@NonNull String imei, @NonNull String osVer, @NonNull String channel,
                      @NonNull String brand, @NonNull HttpExecutor executor) {
        GlobalConfig.markDone();
        GlobalConfig.setBrand(brand);
        GlobalConfig.setModel("74");
        GlobalConfig.setToken("v74");
        GlobalConfig.setImei(imei);
        GlobalConfig.setOsVersion(osVer);
        GlobalConfig.setChannel(channel);
        // setConfig ignores null, so a null executor keeps any executor set earlier.
        SdkConfig.setConfig(executor);
    }

    /**
     * Stores into GlobalConfig's hardware field; the constructor's brand goes to setBrand.
     */
    public final SdkBuilder withBrand(String brand) {
        GlobalConfig.setHardware(brand);
        return this;
    }

    public final SdkBuilder withModel(String model) {
        GlobalConfig.setBuildId(model);
        return this;
    }

    /**
     * Stores into the radio version field; the constructor's osVer goes to setOsVersion.
     */
    public final SdkBuilder withOsVersion(String osVer) {
        GlobalConfig.setRadioVersion(osVer);
        return this;
    }

    public final SdkBuilder withVersion(String ver) {
        GlobalConfig.setNetworkType(ver);
        return this;
    }

    public final SdkBuilder withProduct(String product) {
        GlobalConfig.setAppKey(product);
        return this;
    }

    /**
     * interval is kept through setUptime.
     */
    public final SdkBuilder withInterval(long interval) {
        GlobalConfig.setUptime(interval);
        return this;
    }

    /**
     * Stores via setOsVersion2, not into any key field.
     */
    public final SdkBuilder withKey(String key) {
        GlobalConfig.setOsVersion2(key);
        return this;
    }

    public final SdkBuilder withPlatform(String platform) {
        GlobalConfig.setPackageName(platform);
        return this;
    }

    /**
     * timeout is kept through setSdkLevel.
     */
    public final SdkBuilder withTimeout(int timeout) {
        GlobalConfig.setSdkLevel(timeout);
        return this;
    }

    public final SdkBuilder withAppName(String name) {
        GlobalConfig.setKernel(name);
        return this;
    }

    /**
     * Stores into the serial field; the constructor's channel goes to setChannel.
     */
    public final SdkBuilder withChannel(String ch) {
        GlobalConfig.setSerial(ch);
        return this;
    }

    public final SdkBuilder withCompany(String company) {
        GlobalConfig.setManufacturer(company);
        return this;
    }

    public final SdkBuilder withSdkName(String name) {
        GlobalConfig.setProductName(name);
        return this;
    }

    public static void initialize() {
        SdkConfig.init();
    }

    /**
     * Null or empty lists are ignored and leave the cache unchanged.
     */
    public static void submitRecords(List<CellData> records) {
        GeoUtil.pushRecords(records);
    }

    public static void submitScans(List<GsmCellData> scans) {
        GeoUtil.pushScans(scans);
    }

    public static byte[] buildPayload(byte[] data1, byte[] data2, List<CacheRecord> records) {
        return PayloadEncoder.getInstance().encode(data1, data2, records);
    }

    public static byte[] buildEmptyPayload() {
        return PayloadEncoder.getInstance().encodeEmpty();
    }

    public static boolean verifySignature(byte[] input) {
        return SignatureVerifier.verify(input);
    }

    public static CacheRecord buildRequest(RequestFactory.RequestParams params) {
        return RequestFactory.getInstance().buildRecord(params);
    }
}
