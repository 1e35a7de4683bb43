/*
 * Feeds express ad load results to a NativeExpressAdListener: apply casts its argument to a sparse
 * array, and handleResult switches on the callback id at key -99999987. For 153101 it forwards an
 * error code from slot 0 and a message from slot 1. For 153102 it wraps every converted item of
 * the slot 0 list as a TTNativeExpressAd and delivers the list. Other ids and a null listener
 * produce no call, and the method always returns null.
 */
package com.bytedance.sdk.openadsdk.vb.listener;

import android.util.SparseArray;

import com.bykv.common.bridge.value.builder.BundleKeys;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.delegate.api.ad.NativeAdHelper;
import com.bytedance.sdk.openadsdk.delegate.api.ad.NativeExpressAdWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public class NativeExpressAdCallback implements Function {

    private final TTAdNative.NativeExpressAdListener listener;

    public NativeExpressAdCallback(TTAdNative.NativeExpressAdListener listener) {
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
            case 153101: {
                int errorCode = result.intValue(0);
                String message = result.stringValue(1);
                listener.onError(errorCode, message);
                break;
            }
            case 153102: {
                List list = result.objectValue(0, List.class);
                if (list == null) {
                    // An absent list becomes an empty one, so onNativeExpressAdLoad is still
                    // called.
                    list = new ArrayList<>(0);
                }
                List<TTNativeExpressAd> ads = new ArrayList<>();
                for (Object o : list) {
                    ads.add(new NativeExpressAdWrapper(NativeAdHelper.convert(o)));
                }
                listener.onNativeExpressAdLoad(ads);
            }
        }
        return null;
    }
}
