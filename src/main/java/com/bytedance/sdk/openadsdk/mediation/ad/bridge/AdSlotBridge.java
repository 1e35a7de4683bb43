/*
 * Exposes an IMediationAdSlot's settings to the bridge protocol: a caller sends an integer method
 * id and gets back the matching getter's value as an Object. call packs the id and requested class
 * into a SparseArray and hands it to dispatch, while apply gives a caller who already built that
 * array direct access to dispatch. dispatch reads the id from reserved key -99999987 and switches
 * on it. A null slot or an unknown id yields null.
 */
package com.bytedance.sdk.openadsdk.mediation.ad.bridge;

import android.util.SparseArray;

import com.bykv.common.bridge.value.builder.BundleKeys;
import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.mediation.ad.IMediationAdSlot;

import java.util.function.Function;

/**
 * 用于桥接 MediationAdSlot 对象 {@link IMediationAdSlot}
 */
public class AdSlotBridge implements Bridge, Function {

    /**
     * May be null; every entry point then returns null without touching the array.
     */
    private final IMediationAdSlot adSlot;

    public AdSlotBridge(IMediationAdSlot adSlot) {
        this.adSlot = adSlot;
    }

    @Override
    public Object apply(Object o) {
        // Unlike call, this adds no reserved keys, so the array must already hold the method id
        // under -99999987; input that is not a SparseArray throws ClassCastException.
        return dispatch((SparseArray<Object>) o);
    }

    @Override
    public <T> T call(int i, ValueSet valueSet, Class<T> cls) {
        if (adSlot == null) {
            return null;
        }
        SparseArray<Object> objectSparseArray = valueSet != null ? valueSet.sparseArray() : new SparseArray<>();
        // 方法 id 与返回类型放入保留键
        objectSparseArray.put(-99999987, i);
        objectSparseArray.put(-99999985, cls);
        // Example: call(266004, null, Float.class) builds a fresh array, stores 266004, and
        // returns adSlot.getVolume() as a Float; the cast to T is unchecked, so a mismatched class
        // fails only where the caller uses the result.
        Object dispatch = dispatch(objectSparseArray);
        if (dispatch != null) {
            return (T) dispatch;
        }
        return null;
    }

    public Object dispatch(SparseArray<Object> objectSparseArray) {
        if (adSlot == null) {
            return null;
        }
        switch (BundleKeys.from(objectSparseArray).build().intValue(-99999987)) {
            // 返回被包装的 adSlot 本身
            case 8260030:
                return adSlot;
            case 266001:
                // Boolean.class.cast gives the getter's value the static type Boolean; the Float
                // and Integer cases follow the same pattern.
                return Boolean.class.cast(adSlot.isSplashShakeButton());
            case 266002:
                return Boolean.class.cast(adSlot.isSplashPreLoad());
            case 266003:
                return Boolean.class.cast(adSlot.isMuted());
            case 266004:
                return Float.class.cast(adSlot.getVolume());
            case 266005:
                return Boolean.class.cast(adSlot.isUseSurfaceView());
            case 266006:
                return adSlot.getExtraObject();
            case 266007:
                return Boolean.class.cast(adSlot.isBidNotify());
            case 266008:
                return adSlot.getScenarioId();
            case 266009:
                return Boolean.class.cast(adSlot.isAllowShowCloseBtn());
            case 266010:
                return Float.class.cast(adSlot.getShakeViewWidth());
            case 266011:
                return Float.class.cast(adSlot.getShakeViewHeight());
            case 266012:
                return adSlot.getWxAppId();

            case 266101:
                return adSlot.getMediationNativeToBannerListener();
            case 266102:
                return adSlot.getMediationSplashRequestInfo();
            case 266103:
                return adSlot.getRewardName();
            case 266104:
                return Integer.class.cast(adSlot.getRewardAmount());
        }
        // Unknown ids end here, and call passes the null straight back.
        return null;
    }

    @Override
    public ValueSet values() {
        return BundleKeys.DEFAULT_VALUE_SET;
    }
}
