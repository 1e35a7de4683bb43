/*
 * Sends ad info, ad config, or both together through a Bridge, each kind under a distinct method
 * id in the 1141xx range. The single-object methods put their model in slot 0. sendInfoConfig uses
 * slots 0 and 1, so the receiver must read info and config by those indexes.
 */
package com.bytedance.sdk.openadsdk.bridge.sender;

import com.bykv.common.bridge.value.builder.BundleKeys;
import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.proto.value.model.AdConfigModel;
import com.bytedance.sdk.openadsdk.proto.value.model.AdInfoModel;

/**
 * 通过 Bridge 转发广告信息与配置的发送类
 */
public class AdInfoSender {

    private final Bridge bridge;

    public AdInfoSender(Bridge bridge) {
        // A null bridge is replaced with the default bridge.
        this.bridge = bridge != null ? bridge : BundleKeys.DEFAULT_BRIDGE;
    }

    /**
     * 发送广告信息
     *
     * @param info 广告信息
     */
    public void sendInfo(AdInfoModel info) {
        BundleKeys keys = BundleKeys.create(1);
        keys.putObject(0, info);
        // Id 114102 is the first send of the info; 114104 below marks an update with the same
        // layout.
        bridge.call(114102, keys.build(), Void.class);
    }

    /**
     * 发送广告信息更新
     *
     * @param info 广告信息
     */
    public void sendInfoUpdate(AdInfoModel info) {
        BundleKeys keys = BundleKeys.create(1);
        keys.putObject(0, info);
        bridge.call(114104, keys.build(), Void.class);
    }

    /**
     * 发送广告配置
     *
     * @param config 广告配置
     */
    public void sendConfig(AdConfigModel config) {
        BundleKeys keys = BundleKeys.create(1);
        keys.putObject(0, config);
        bridge.call(114103, keys.build(), Void.class);
    }

    /**
     * 同时发送广告信息和配置
     *
     * @param info   广告信息
     * @param config 广告配置
     */
    public void sendInfoConfig(AdInfoModel info, AdConfigModel config) {
        // Info goes to slot 0 and config to slot 1. Swapping them would hand the receiver the
        // wrong types.
        BundleKeys keys = BundleKeys.create(2);
        keys.putObject(0, info);
        keys.putObject(1, config);
        // The returned value is ignored here, as in every method of this class.
        bridge.call(114105, keys.build(), Void.class);
    }
}
