package com.bytedance.sdk.openadsdk.mediation.ad.bridge.client;

import com.bykv.api.bridge.values.builder.BundleKeys;
import com.bykv.vk.openvk.api.proto.Bridge;

public class ResetBridge {

    private final Bridge bridge;

    /**
     * A null bridge falls back to BundleKeys.EMPTY_BRIDGE, so reset() needs no null check.
     */
    public ResetBridge(Bridge bridge) {
        this.bridge = bridge == null ? BundleKeys.EMPTY_BRIDGE : bridge;
    }

    public void reset() {
        BundleKeys loader = BundleKeys.withCapacity(0);
        bridge.call(270012, loader.build(), Void.class);
    }

}
