/*
 * Forwards dislike events that arrive over the bridge protocol to an IMediationDislikeCallback.
 * call stores the method id and class in a SparseArray, and apply passes in an array the caller
 * has already built. Both reach dispatch, which reads the id from key -99999987 and invokes
 * onSelected, onCancel or onShow. dispatch returns null on every path, so no id gives the caller a
 * result.
 */
package com.bytedance.sdk.openadsdk.mediation.ad.bridge;

import android.util.SparseArray;

import com.bykv.common.bridge.value.builder.BundleKeys;
import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.mediation.ad.IMediationDislikeCallback;

import java.util.function.Function;

/**
 * 用于桥接 MediationDislikeCallback 对象 {@link IMediationDislikeCallback}
 */
public class DislikeCallbackBridge implements Bridge, Function {

    private final IMediationDislikeCallback dislikeCallback;

    public DislikeCallbackBridge(IMediationDislikeCallback dislikeCallback) {
        this.dislikeCallback = dislikeCallback;
    }

    @Override
    public Object apply(Object o) {
        return dispatch((SparseArray<Object>) o);
    }

    @Override
    public <T> T call(int i, ValueSet valueSet, Class<T> cls) {
        if (dislikeCallback == null) {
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
        if (dislikeCallback == null) {
            return null;
        }
        ValueSet valueSet = BundleKeys.from(objectSparseArray).build();
        switch (valueSet.intValue(-99999987)) {
            case 268013:
                // Selection arguments are positional: key 0 holds the chosen position and key 1
                // its text, both read from the same array that carries the method id.
                int position = valueSet.intValue(0);
                String value = valueSet.stringValue(1);
                dislikeCallback.onSelected(position, value);
                break;
            case 268014:
                dislikeCallback.onCancel();
                break;
            case 268015:
                dislikeCallback.onShow();
                break;
        }
        // Unknown ids fall through to here silently, and no callback is invoked.
        return null;
    }

    @Override
    public ValueSet values() {
        return BundleKeys.DEFAULT_VALUE_SET;
    }
}
