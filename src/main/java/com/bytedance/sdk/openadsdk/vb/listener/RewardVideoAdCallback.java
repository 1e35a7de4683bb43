/*
 * Relays reward video load results to a RewardVideoAdListener, picking the call by the callback id
 * at key -99999987 of the sparse array given to apply. Id 124101 reports an error code and message
 * from slots 0 and 1. Ids 124102 and 124103 wrap the one ad object in slot 0 and report it as
 * loaded or cached, and 124104 reports caching with no ad.
 */
package com.bytedance.sdk.openadsdk.vb.listener;

import android.util.SparseArray;

import com.bykv.common.bridge.value.builder.BundleKeys;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.delegate.api.ad.NativeAdHelper;
import com.bytedance.sdk.openadsdk.delegate.api.ad.RewardVideoAdWrapper;

import java.util.function.Function;

public class RewardVideoAdCallback implements Function {

    private final TTAdNative.RewardVideoAdListener listener;

    public RewardVideoAdCallback(TTAdNative.RewardVideoAdListener listener) {
        this.listener = listener;
    }

    @Override
    public Object apply(Object arg) {
        return handleResult((SparseArray) arg);
    }

    public Object handleResult(SparseArray<Object> args) {
        if (listener == null) {
            return null;
        }
        ValueSet result = BundleKeys.from(args).build();
        // The switch runs only when the builder returns a value set; otherwise, as with a null
        // listener or an unmatched id, nothing is reported and null is returned.
        if (result != null) {
            switch (result.intValue(-99999987)) {
                case 124101: {
                    int errorCode = result.intValue(0);
                    String message = result.stringValue(1);
                    listener.onError(errorCode, message);
                    break;
                }
                case 124102: {
                    Object o = result.objectValue(0, Object.class);
                    RewardVideoAdWrapper ad = new RewardVideoAdWrapper(NativeAdHelper.convert(o));
                    listener.onRewardVideoAdLoad(ad);
                }
                // Each break stands outside its case block yet still ends that case, so no id
                // falls into the next.
                break;
                case 124103: {
                    Object o = result.objectValue(0, Object.class);
                    RewardVideoAdWrapper ad = new RewardVideoAdWrapper(NativeAdHelper.convert(o));
                    listener.onRewardVideoCached(ad);
                }
                break;
                case 124104: {
                    listener.onRewardVideoCached();
                }
                break;
            }
        }
        return null;
    }
}
