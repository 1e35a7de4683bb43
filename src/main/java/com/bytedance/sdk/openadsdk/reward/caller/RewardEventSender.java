package com.bytedance.sdk.openadsdk.reward.caller;

import android.os.Bundle;

import com.bykv.dk.dk.dk.dk.OooO0OO_2;
import com.bykv.vk.openvk.api.proto.Bridge;

/**
 * Sends reward-ad events over a bridge. The codes and slot order must match what
 * RewardInteractionBridge.dispatch reads.
 */
public class RewardEventSender {
    private final Bridge bridge;

    public RewardEventSender(Bridge bridge) {
        // A null bridge is replaced with OooO0OO_2.OooO0Oo, so the send methods never call through
        // null.
        this.bridge = bridge == null ? OooO0OO_2.OooO0Oo : bridge;
    }

    public void sendVideoError() {
        // Events without arguments send no slots and need only the code.
        OooO0OO_2 keys = OooO0OO_2.OooO0O0(0);
        bridge.call(121105, keys.OooOOO0(), Void.class);
    }

    public void sendAdShow() {
        OooO0OO_2 keys = OooO0OO_2.OooO0O0(0);
        bridge.call(121101, keys.OooOOO0(), Void.class);
    }

    public void sendVideoComplete() {
        OooO0OO_2 keys = OooO0OO_2.OooO0O0(0);
        bridge.call(121104, keys.OooOOO0(), Void.class);
    }

    public void sendSkipVideo() {
        OooO0OO_2 keys = OooO0OO_2.OooO0O0(0);
        bridge.call(121108, keys.OooOOO0(), Void.class);
    }

    public void sendAdClose() {
        OooO0OO_2 keys = OooO0OO_2.OooO0O0(0);
        bridge.call(121103, keys.OooOOO0(), Void.class);
    }

    public void sendVideoBarClick() {
        OooO0OO_2 keys = OooO0OO_2.OooO0O0(0);
        bridge.call(121102, keys.OooOOO0(), Void.class);
    }

    public void sendRewardVerify(boolean rewardVerify, int amount, String rewardName, int code, String errorMsg) {
        // These five slots must stay in the order onRewardVerify reads them. Reordering them
        // delivers values to the wrong parameters.
        OooO0OO_2 keys = OooO0OO_2.OooO0O0(5);
        keys.OooOO0(0, rewardVerify);
        keys.OooO0o0(1, amount);
        keys.OooO(2, rewardName);
        keys.OooO0o0(3, code);
        keys.OooO(4, errorMsg);
        bridge.call(121106, keys.OooOOO0(), Void.class);
    }

    public void sendRewardArrived(boolean isRewardValid, int rewardType, Bundle bundle) {
        // Slot 0 holds the validity flag, 1 the reward type and 2 the Bundle, in the order the
        // receiver reads them.
        OooO0OO_2 keys = OooO0OO_2.OooO0O0(3);
        keys.OooOO0(0, isRewardValid);
        keys.OooO0o0(1, rewardType);
        keys.OooO0oo(2, bundle);
        bridge.call(121107, keys.OooOOO0(), Void.class);
    }
}
