/*
 * Forwards a view event and two argument-free requests through the wrapped bridge, each as one
 * call with a fixed action code and a Void result type, so callers get nothing back.
 */
package com.bytedance.sdk.openadsdk.mediation.ad.bridge.client;

import android.view.View;

import com.bykv.common.bridge.value.builder.BundleKeys;
import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.core.ad.bridge.client.BridgeClient;

public class AdViewBridge extends BridgeClient {

    private final Bridge bridge;

    /**
     * super gets the bridge as passed, even null; only this field falls back to
     * BundleKeys.DEFAULT_BRIDGE.
     */
    public AdViewBridge(Bridge bridge) {
        super(bridge);
        this.bridge = bridge == null ? BundleKeys.DEFAULT_BRIDGE : bridge;
    }

    public void reportViewEvent(View view, String action, int delay) {
        BundleKeys loader = BundleKeys.create(3);
        loader.putObject(0, view);
        loader.putString(1, action);
        loader.putInt(2, delay);
        // Three slots are packed in order: the view at 0, the action string at 1 and the delay at
        // 2; a receiver has to read them at these same indexes.
        bridge.call(142102, loader.build(), Void.class);
    }

    public void getLabel() {
        BundleKeys loader = BundleKeys.create(0);
        bridge.call(142104, loader.build(), Void.class);
    }

    public void getTitle() {
        BundleKeys loader = BundleKeys.create(0);
        bridge.call(142103, loader.build(), Void.class);
    }

}
