/*
 * Routes a full-screen video load result, handed to apply as a sparse array, to the listener by
 * the callback id at key -99999987. Id 132101 reports an error from slots 0 and 1. Ids 132102 and
 * 132103 each wrap the single ad object in slot 0, one reported as loaded and one as cached, and
 * 132104 calls the cached method that takes no argument. Other ids and a null listener do nothing,
 * and null is always returned.
 */
package com.bytedance.sdk.openadsdk.vb.listener;

import android.util.SparseArray;

import com.bykv.common.bridge.value.builder.BundleKeys;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.delegate.api.ad.FullScreenVideoAdWrapper;
import com.bytedance.sdk.openadsdk.delegate.api.ad.NativeAdHelper;

import java.util.function.Function;

public class FullScreenVideoAdCallback implements Function {

    private final TTAdNative.FullScreenVideoAdListener listener;

    public FullScreenVideoAdCallback(TTAdNative.FullScreenVideoAdListener listener) {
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
            case 132101: {
                int errorCode = result.intValue(0);
                String message = result.stringValue(1);
                listener.onError(errorCode, message);
                break;
            }
            case 132102: {
                Object o = result.objectValue(0, Object.class);
                // Slot 0 holds one ad object here rather than a list.
                FullScreenVideoAdWrapper ad = new FullScreenVideoAdWrapper(NativeAdHelper.convert(o));
                listener.onFullScreenVideoAdLoad(ad);
                break;
            }
            case 132103: {
                Object o = result.objectValue(0, Object.class);
                FullScreenVideoAdWrapper ad = new FullScreenVideoAdWrapper(NativeAdHelper.convert(o));
                listener.onFullScreenVideoCached(ad);
                break;
            }
            case 132104: {
                // This id carries no ad, so the listener overload without arguments is used.
                listener.onFullScreenVideoCached();
                break;
            }
        }
        return null;
    }
}
