/*
 * Passes the shake view's dismissal from the bridge protocol to a MediationShakeViewListener. call
 * and apply both feed a SparseArray to dispatch, which reads the method id from reserved key
 * -99999987. dispatch calls onDismissed only for id 270012, and every path returns null.
 */
package com.bytedance.sdk.openadsdk.mediation.ad.bridge;

import android.util.SparseArray;

import com.bykv.common.bridge.value.builder.BundleKeys;
import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationShakeViewListener;

import java.util.function.Function;

/**
 * Implements Bridge for typed call requests and Function for raw SparseArray requests through
 * apply.
 */
public class ShakeViewListenerBridge implements Bridge, Function {

    private final MediationShakeViewListener shakeViewListener;

    public ShakeViewListenerBridge(MediationShakeViewListener shakeViewListener) {
        this.shakeViewListener = shakeViewListener;
    }

    @Override
    public Object apply(Object o) {
        return dispatch((SparseArray<Object>) o);
    }

    @Override
    public <T> T call(int i, ValueSet valueSet, Class<T> cls) {
        if (shakeViewListener == null) {
            return null;
        }
        SparseArray<Object> objectSparseArray = valueSet != null ? valueSet.sparseArray() : new SparseArray<>();
        // 方法 id 与返回类型放入保留键
        objectSparseArray.put(-99999987, i);
        objectSparseArray.put(-99999985, cls);
        Object dispatch = dispatch(objectSparseArray);
        if (dispatch != null) {
            return (T) dispatch;
        }
        return null;
    }

    public Object dispatch(SparseArray<Object> objectSparseArray) {
        if (shakeViewListener == null) {
            return null;
        }
        ValueSet valueSet = BundleKeys.from(objectSparseArray).build();
        switch (valueSet.intValue(-99999987)) {
            // This is the only id handled; any other id, like a null listener, leaves the listener
            // untouched.
            case 270012:
                shakeViewListener.onDismissed();
                break;
        }
        return null;
    }

    @Override
    public ValueSet values() {
        return BundleKeys.DEFAULT_VALUE_SET;
    }
}
