/*
 * Turns each method into one call on the wrapped bridge with a fixed action code. sendAction packs
 * an int and a string into a two-slot ValueSet, and the other two methods send an empty one. No
 * method returns the reply.
 */
package com.bytedance.sdk.openadsdk.mediation.ad.bridge.client;

import com.bykv.common.bridge.value.builder.BundleKeys;
import com.bykv.vk.openvk.api.proto.Bridge;

public class ActionBridge {

    private final Bridge bridge;

    /**
     * A null bridge falls back to BundleKeys.DEFAULT_BRIDGE, so the methods never test for null.
     */
    public ActionBridge(Bridge bridge) {
        this.bridge = bridge == null ? BundleKeys.DEFAULT_BRIDGE : bridge;
    }

    public void sendAction(int id, String action) {
        final BundleKeys loader = BundleKeys.create(2);
        loader.putInt(0, id);
        loader.putString(1, action);
        // Slot 0 holds the id and slot 1 the action string.
        bridge.call(268013, loader.build(), Void.class);
    }

    public void resetAction() {
        final BundleKeys loader = BundleKeys.create(0);
        bridge.call(268015, loader.build(), Void.class);
    }

    public void flushAction() {
        final BundleKeys loader = BundleKeys.create(0);
        bridge.call(268014, loader.build(), Void.class);
    }

}
