/*
 * Fetches four strings from the wrapped bridge, one fixed code per getter, each sent with an empty
 * ValueSet and returned exactly as the bridge answers, null included.
 */
package com.bytedance.sdk.openadsdk.mediation.ad.bridge.client;

import com.bykv.common.bridge.value.builder.BundleKeys;
import com.bykv.vk.openvk.api.proto.Bridge;

public class StringBridge {

    private final Bridge bridge;

    /**
     * A null bridge falls back to BundleKeys.DEFAULT_BRIDGE.
     */
    public StringBridge(Bridge bridge) {
        this.bridge = bridge == null ? BundleKeys.DEFAULT_BRIDGE : bridge;
    }

    public String getTitle() {
        BundleKeys loader = BundleKeys.create(0);
        // Each getter builds a new empty set per call, so nothing is kept between calls.
        return bridge.call(267001, loader.build(), String.class);
    }

    public String getSubtitle() {
        BundleKeys loader = BundleKeys.create(0);
        return bridge.call(267004, loader.build(), String.class);
    }

    public String getDescription() {
        BundleKeys loader = BundleKeys.create(0);
        return bridge.call(267003, loader.build(), String.class);
    }

    public String getLabel() {
        BundleKeys loader = BundleKeys.create(0);
        return bridge.call(267002, loader.build(), String.class);
    }

}
