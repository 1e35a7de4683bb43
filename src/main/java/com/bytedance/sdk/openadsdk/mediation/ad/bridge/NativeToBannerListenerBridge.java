/*
 * Lets the bridge ask an IMediationNativeToBannerListener for a banner view built from a native
 * ad. For method id 266013, dispatch takes the raw native ad object at key 0 and converts it with
 * NativeAdHelper.convert. It then wraps the result in a NativeAdWrapper and returns whatever view
 * the listener produces. call reaches dispatch after storing the id, and apply with a prebuilt
 * array; any other id, or a null listener, returns null.
 */
package com.bytedance.sdk.openadsdk.mediation.ad.bridge;

import android.util.SparseArray;

import com.bykv.common.bridge.value.builder.BundleKeys;
import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.common.bridge.util.NativeAdHelper;
import com.bytedance.sdk.openadsdk.mediation.ad.IMediationNativeToBannerListener;
import com.bytedance.sdk.openadsdk.mediation.ad.proxy.impl.wrapper.NativeAdWrapper;

import java.util.function.Function;

/**
 * 用于桥接 MediationNativeToBannerListener 对象 {@link IMediationNativeToBannerListener}
 */
public class NativeToBannerListenerBridge implements Bridge, Function {

    private final IMediationNativeToBannerListener nativeToBannerListener;

    public NativeToBannerListenerBridge(IMediationNativeToBannerListener nativeToBannerListener) {
        this.nativeToBannerListener = nativeToBannerListener;
    }

    @Override
    public Object apply(Object o) {
        return dispatch((SparseArray<Object>) o);
    }

    @Override
    public <T> T call(int i, ValueSet valueSet, Class<T> cls) {
        if (nativeToBannerListener == null) {
            return null;
        }
        SparseArray<Object> objectSparseArray = valueSet != null ? valueSet.sparseArray() : new SparseArray<>();
        // 方法 id 与返回类型放入保留键
        objectSparseArray.put(-99999987, i);
        objectSparseArray.put(-99999985, cls);
        Object dispatch = dispatch(objectSparseArray);
        // A null view from the listener also makes call return null, so callers cannot tell it
        // apart from an unknown id.
        if (dispatch != null) {
            return (T) dispatch;
        }
        return null;
    }

    public Object dispatch(SparseArray<Object> objectSparseArray) {
        if (nativeToBannerListener == null) {
            return null;
        }
        ValueSet valueSet = BundleKeys.from(objectSparseArray).build();
        switch (valueSet.intValue(-99999987)) {
            case 266013:
                // The ad is read untyped and converted before wrapping, so the listener receives a
                // NativeAdWrapper rather than the bridge-side object.
                Object nativeAdFromBridge = valueSet.objectValue(0, Object.class);
                NativeAdWrapper ad = new NativeAdWrapper(NativeAdHelper.convert(nativeAdFromBridge));
                return nativeToBannerListener.getMediationBannerViewFromNativeAd(ad);
        }
        return null;

    }

    @Override
    public ValueSet values() {
        return BundleKeys.DEFAULT_VALUE_SET;
    }
}
