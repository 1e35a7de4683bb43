/*
 * Sends reward-video events through a bridge, one method per event. Each method packs its
 * arguments into BundleKeys at fixed keys and calls the bridge with the event code.
 * RewardInteractionBridge decodes the same codes, 121101 to 121108, and the same keys on the
 * receiving side.
 */
package com.bytedance.sdk.openadsdk.reward.caller;

import android.os.Bundle;

import com.bykv.common.bridge.value.builder.BundleKeys;
import com.bykv.vk.openvk.api.proto.Bridge;

public class RewardEventSender {
    private final Bridge bridge;

    public RewardEventSender(Bridge bridge) {
        // A null bridge is replaced with BundleKeys.DEFAULT_BRIDGE, so the send methods never call through
        // null.
        this.bridge = bridge == null ? BundleKeys.DEFAULT_BRIDGE : bridge;
    }

    public void sendVideoError() {
        // Events without arguments send an empty value set, so only the code tells them apart.
        BundleKeys keys = BundleKeys.create(0);
        bridge.call(121105, keys.build(), Void.class);
    }

    public void sendAdShow() {
        BundleKeys keys = BundleKeys.create(0);
        bridge.call(121101, keys.build(), Void.class);
    }

    public void sendVideoComplete() {
        BundleKeys keys = BundleKeys.create(0);
        bridge.call(121104, keys.build(), Void.class);
    }

    public void sendSkipVideo() {
        BundleKeys keys = BundleKeys.create(0);
        bridge.call(121108, keys.build(), Void.class);
    }

    public void sendAdClose() {
        BundleKeys keys = BundleKeys.create(0);
        bridge.call(121103, keys.build(), Void.class);
    }

    public void sendVideoBarClick() {
        BundleKeys keys = BundleKeys.create(0);
        bridge.call(121102, keys.build(), Void.class);
    }

    public void sendRewardVerify(boolean rewardVerify, int amount, String rewardName, int code, String errorMsg) {
        // The key order 0 to 4 must match what RewardInteractionBridge reads for 121106; changing
        // only one side shifts every argument.
        BundleKeys keys = BundleKeys.create(5);
        keys.putBoolean(0, rewardVerify);
        keys.putInt(1, amount);
        keys.putString(2, rewardName);
        keys.putInt(3, code);
        keys.putString(4, errorMsg);
        bridge.call(121106, keys.build(), Void.class);
    }

    public void sendRewardArrived(boolean isRewardValid, int rewardType, Bundle bundle) {
        BundleKeys keys = BundleKeys.create(3);
        keys.putBoolean(0, isRewardValid);
        keys.putInt(1, rewardType);
        // The Bundle goes in as an object at key 2, which the receiver reads back with
        // objectValue.
        keys.putObject(2, bundle);
        bridge.call(121107, keys.build(), Void.class);
    }
}
