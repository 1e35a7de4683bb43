/*
 * Turns a native ad load result from a sparse array into calls on a native ad listener, choosing
 * by the callback id under key -99999987. Id 143101 forwards the error code and message in slots 0
 * and 1, and id 143102 builds a TTNativeAd list from slot 0. A null listener or an unmatched id
 * leaves the listener untouched, and null is returned either way.
 */
package com.bytedance.sdk.openadsdk.vb.listener;

import android.util.SparseArray;

import com.bykv.common.bridge.value.builder.BundleKeys;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.delegate.api.ad.AdInteractionEvent;
import com.bytedance.sdk.openadsdk.delegate.api.ad.NativeAdHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public class NativeAdCallback implements Function {

    private final TTAdNative.NativeAdListener listener;

    public NativeAdCallback(TTAdNative.NativeAdListener listener) {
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
        switch (result.intValue(-99999987)) {
            case 143101: {
                int errorCode = result.intValue(0);
                String message = result.stringValue(1);
                listener.onError(errorCode, message);
                break;
            }
            case 143102: {
                List list = result.objectValue(0, List.class);
                if (list == null) {
                    list = new ArrayList<>(0);
                }
                List<TTNativeAd> ads = new ArrayList<>();
                for (Object o : list) {
                    // AdInteractionEvent serves as the TTNativeAd type here and wraps each
                    // converted item.
                    ads.add(new AdInteractionEvent(NativeAdHelper.convert(o)));
                }
                listener.onNativeAdLoad(ads);
            }
        }
        return null;
    }
}
