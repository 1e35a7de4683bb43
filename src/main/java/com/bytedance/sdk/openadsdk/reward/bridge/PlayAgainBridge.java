/*
 * Receives play-again requests over the bridge and passes them to the app's play-again controller,
 * wrapping the native ad object in a callback adapter. Requests enter through call or apply and
 * end in dispatch, which always returns null. A null controller turns every request into a no-op.
 */
package com.bytedance.sdk.openadsdk.reward.bridge;

import android.util.SparseArray;

import com.bykv.common.bridge.value.builder.BundleKeys;
import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.rewardplay.callback.PlayAgainCallbackAdapter;
import com.bytedance.sdk.openadsdk.helper.proxy.core.NativeAdHelper;

import java.util.function.Function;

public class PlayAgainBridge implements Bridge, Function {

    private final TTRewardVideoAd.RewardAdPlayAgainController controller;

    public PlayAgainBridge(TTRewardVideoAd.RewardAdPlayAgainController controller) {
        this.controller = controller;
    }

    @Override
    public Object apply(Object objectSparseArray) {
        return dispatch((SparseArray) objectSparseArray);
    }

    @Override
    public <T> T call(int type, ValueSet valueSet, Class<T> cls) {
        if (controller == null) {
            return null;
        }
        // A null valueSet gets a fresh empty array, so the type and class keys can still be added
        // before dispatch.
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
        if (controller == null) {
            return null;
        }
        ValueSet values = BundleKeys.from(objectSparseArray).build();
        switch (values.intValue(-99999987)) {
            // Code 122101 expects the replay count at key 0 and the native ad object at key 1, the
            // layout PlayAgainSender writes; other codes are ignored.
            case 122101:
                int playAgainTimes = values.intValue(0);
                Object nativeAdObj = values.objectValue(1, Object.class);
                // The adapter wraps the native ad object through NativeAdHelper, and the
                // controller receives it as the callback for its answer.
                PlayAgainCallbackAdapter abstractBridge = new PlayAgainCallbackAdapter(NativeAdHelper.wrap(nativeAdObj));
                controller.getPlayAgainCondition(playAgainTimes, abstractBridge);
        }
        return null;
    }


    @Override
    public ValueSet values() {
        // Exposes no values of its own, only the shared default set.
        return BundleKeys.DEFAULT_VALUE_SET;
    }
}
