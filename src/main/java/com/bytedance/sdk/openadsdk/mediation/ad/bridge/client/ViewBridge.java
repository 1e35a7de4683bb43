/*
 * Asks the wrapped bridge to build a View for a native ad, falling back to
 * BundleKeys.DEFAULT_BRIDGE when given null.
 */
package com.bytedance.sdk.openadsdk.mediation.ad.bridge.client;

import android.view.View;

import com.bykv.common.bridge.value.builder.BundleKeys;
import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.mediation.ad.bridge.host.NativeAdHost;

public class ViewBridge {

    private final Bridge bridge;

    public ViewBridge(Bridge bridge) {
        this.bridge = bridge == null ? BundleKeys.DEFAULT_BRIDGE : bridge;
    }

    public View createView(NativeAdHost adHost) {
        final BundleKeys loader = BundleKeys.create(1);
        loader.putObject(0, adHost);
        // The host goes in slot 0, and since it is itself a Bridge the receiver can query it back
        // through its call codes.
        return bridge.call(266013, loader.build(), View.class);
    }

}
