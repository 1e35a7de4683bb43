/*
 * Sends a play-again condition request through a bridge as code 122101, with the replay count at
 * key 0 and a callback bridge at key 1, the layout PlayAgainBridge reads.
 */
package com.bytedance.sdk.openadsdk.reward.caller;

import com.bykv.common.bridge.value.builder.BundleKeys;
import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.ad.bridge.AbstractBridge;

public class PlayAgainSender {

    private final Bridge bridge;

    public PlayAgainSender(Bridge bridge) {
        // A null bridge is replaced with BundleKeys.DEFAULT_BRIDGE, just as in RewardEventSender.
        this.bridge = bridge == null ? BundleKeys.DEFAULT_BRIDGE : bridge;
    }

    public void requestPlayAgainCondition(int playAgainTimes, AbstractBridge abstractBridge) {
        BundleKeys keys = BundleKeys.create(2);
        keys.putInt(0, playAgainTimes);
        keys.putObject(1, abstractBridge);
        // Void.class tells the receiver that no result is expected, and the return value is
        // ignored.
        bridge.call(122101, keys.build(), Void.class);
    }

}
