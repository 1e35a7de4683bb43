/*
 * Turns reward-video event codes received over the bridge into calls on the app's
 * RewardAdInteractionListener. call writes the code and result class into the array and forwards
 * it to dispatch, as apply does for a raw SparseArray. dispatch switches on the code and always
 * returns null. RewardEventSender produces the same codes and key layouts on the sending side.
 */
package com.bytedance.sdk.openadsdk.reward.bridge;

import android.os.Bundle;
import android.util.SparseArray;

import com.bykv.common.bridge.value.builder.BundleKeys;
import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.util.function.Function;

public class RewardInteractionBridge implements Bridge, Function {
    private final TTRewardVideoAd.RewardAdInteractionListener listener;
    /**
     * Set to the shared default set in the constructor and returned by values().
     */
    private ValueSet eventValues;

    public RewardInteractionBridge(TTRewardVideoAd.RewardAdInteractionListener listener) {
        this.listener = listener;
        this.eventValues = BundleKeys.DEFAULT_VALUE_SET;
    }

    @Override
    public Object apply(Object objectSparseArray) {
        return dispatch((SparseArray) objectSparseArray);
    }

    @Override
    public <T> T call(int type, ValueSet valueSet, Class<T> cls) {
        // With a null listener, every event is dropped and null is returned.
        if (listener == null) {
            return null;
        }
        SparseArray<Object> objects = valueSet != null ? valueSet.sparseArray() : new SparseArray<Object>();
        // key -99999987 carries the call type, -99999985 the expected result class
        objects.put(-99999987, type);
        objects.put(-99999985, cls);
        Object obj = dispatch(objects);
        if (obj != null) {
            return (T) obj;
        }
        return null;
    }

    public Object dispatch(SparseArray<Object> objectSparseArray) {
        if (listener == null) {
            return null;
        }
        ValueSet values = BundleKeys.from(objectSparseArray).build();
        switch (values.intValue(-99999987)) {
            // Codes 121101 to 121108 map one-to-one to listener methods; any other code matches no
            // case and is ignored.
            case 121101:
                listener.onAdShow();
                break;
            case 121102:
                listener.onAdVideoBarClick();
                break;
            case 121103:
                listener.onAdClose();
                break;
            case 121104:
                listener.onVideoComplete();
                break;
            case 121105:
                listener.onVideoError();
                break;
            case 121106:
                // Keys 0 to 4 hold the verified flag, amount, reward name, code and message, in
                // the order sendRewardVerify writes them.
                boolean rewardVerify_p0 = values.booleanValue(0);
                int rewardVerify_p1 = values.intValue(1);
                String rewardVerify_p2 = values.stringValue(2);
                int rewardVerify_p3 = values.intValue(3);
                String rewardVerify_p4 = values.stringValue(4);
                listener.onRewardVerify(rewardVerify_p0, rewardVerify_p1, rewardVerify_p2, rewardVerify_p3, rewardVerify_p4);
                break;
            case 121107:
                boolean rewardArrived_p0 = values.booleanValue(0);
                int rewardArrived_p1 = values.intValue(1);
                // The extra Bundle at key 2 is read back as an object and passed to the listener
                // unchanged.
                Bundle rewardArrived_p2 = values.objectValue(2, Bundle.class);
                listener.onRewardArrived(rewardArrived_p0, rewardArrived_p1, rewardArrived_p2);
                break;
            case 121108:
                listener.onSkippedVideo();
                break;
        }
        return null;
    }

    @Override
    public ValueSet values() {
        return eventValues;
    }
}
