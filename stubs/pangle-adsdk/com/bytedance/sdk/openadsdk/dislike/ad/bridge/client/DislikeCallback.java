// Stand-in for a Pangle ad SDK bridge client (not served): the dislike answers sent back over the
// bridge it is made with. The tree only makes it and passes it on, so it has no calls of its own.
package com.bytedance.sdk.openadsdk.dislike.ad.bridge.client;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.core.ad.bridge.client.BridgeClient;

public class DislikeCallback extends BridgeClient {

    public DislikeCallback(Bridge bridge) {
        super(bridge);
    }
}
