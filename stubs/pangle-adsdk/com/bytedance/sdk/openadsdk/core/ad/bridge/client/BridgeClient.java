// Stand-in for the Pangle ad SDK's bridge client base (not served): a client that calls through
// the bridge it was given.
package com.bytedance.sdk.openadsdk.core.ad.bridge.client;

import com.bykv.vk.openvk.api.proto.Bridge;

public class BridgeClient {

    protected final Bridge clientBridge;

    public BridgeClient(Bridge bridge) {
        this.clientBridge = bridge;
    }
}
