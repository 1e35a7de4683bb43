package com.bytedance.sdk.openadsdk.reward.caller;

import com.bykv.dk.dk.dk.dk.OooO0OO_2;
import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.ad.bridge.AbstractBridge;

public class PlayAgainSender {

    private final Bridge bridge;

    public PlayAgainSender(Bridge bridge) {
        // A null bridge is replaced with OooO0OO_2.OooO0Oo, just as in RewardEventSender.
        this.bridge = bridge == null ? OooO0OO_2.OooO0Oo : bridge;
    }

    public void requestPlayAgainCondition(int playAgainTimes, AbstractBridge abstractBridge) {
        // Slot 0 holds the count and slot 1 the callback, the order PlayAgainBridge reads for code
        // 122101.
        OooO0OO_2 keys = OooO0OO_2.OooO0O0(2);
        keys.OooO0o0(0, playAgainTimes);
        keys.OooO0oo(1, abstractBridge);
        bridge.call(122101, keys.OooOOO0(), Void.class);
    }

}
