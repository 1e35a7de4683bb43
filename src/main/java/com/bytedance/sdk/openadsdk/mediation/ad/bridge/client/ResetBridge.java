package com.bytedance.sdk.openadsdk.mediation.ad.bridge.client;

import com.bykv.common.bridge.value.builder.BundleKeys;
import com.bykv.vk.openvk.api.proto.Bridge;

public class ResetBridge {

    private final Bridge bridge;

    /**
     * A null bridge falls back to BundleKeys.DEFAULT_BRIDGE, so reset() needs no null check.
     */
    public ResetBridge(Bridge bridge) {
        this.bridge = bridge == null ? BundleKeys.DEFAULT_BRIDGE : bridge;
    }

    public void reset() {
        BundleKeys loader = BundleKeys.create(0);
        bridge.call(270012, loader.build(), Void.class);
    }

}
