/*
 * Turns the play-again condition callback into a call on a generic function: each
 * onConditionReturn packs id 123101, a Void return type and the bundle into a sparse array, using
 * the same id and slot 0 that AbstractBridge.call reads.
 */
package com.bytedance.sdk.openadsdk.rewardplay.callback;

import android.os.Bundle;
import android.util.SparseArray;

import com.bykv.common.bridge.value.builder.BundleKeys;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.util.function.Function;

public class PlayAgainCallbackAdapter implements TTRewardVideoAd.RewardAdPlayAgainController.Callback {

    private final Function<SparseArray<Object>, Object> function;

    public PlayAgainCallbackAdapter(Function<SparseArray<Object>, Object> function) {
        // A null function falls back to BundleKeys.DEFAULT_FUNCTION instead of being stored as
        // null.
        this.function = (function != null) ? function : BundleKeys.DEFAULT_FUNCTION;
    }

    @Override
    public void onConditionReturn(Bundle bundle) {
        SparseArray<Object> sparseArray = new SparseArray<>(3);
        // -99999987 carries the callback id, -99999985 the return type
        sparseArray.put(-99999987, 123101);
        sparseArray.put(-99999985, Void.class);
        sparseArray.put(0, bundle);
        // Whatever the function returns is dropped, since the callback returns void.
        function.apply(sparseArray);
    }
}
