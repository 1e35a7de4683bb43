/*
 * Serves the fields of an IMediationSplashRequestInfo to bridge callers by method id. call stores
 * the id in a SparseArray for dispatch, and apply forwards an array the caller has already built.
 * dispatch maps ids 267001 to 267004 onto getAdnName, getAdnSlotId, getAppId and getAppkey in that
 * order, returning each getter's value unchanged.
 */
package com.bytedance.sdk.openadsdk.mediation.ad.bridge;

import android.util.SparseArray;

import com.bykv.common.bridge.value.builder.BundleKeys;
import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.mediation.ad.IMediationSplashRequestInfo;

import java.util.function.Function;

/**
 * 用于桥接 MediationSplashRequestInfo 对象 {@link IMediationSplashRequestInfo}
 */
public class SplashRequestInfoBridge implements Bridge, Function {

    /**
     * Null is allowed; every lookup then returns null.
     */
    private final IMediationSplashRequestInfo requestInfo;

    public SplashRequestInfoBridge(IMediationSplashRequestInfo requestInfo) {
        this.requestInfo = requestInfo;
    }

    @Override
    public Object apply(Object o) {
        return dispatch((SparseArray<Object>) o);
    }

    @Override
    public <T> T call(int i, ValueSet valueSet, Class<T> cls) {
        if (requestInfo == null) {
            return null;
        }
        SparseArray<Object> objectSparseArray = valueSet != null ? valueSet.sparseArray() : new SparseArray<>();
        // 方法 id 与返回类型放入保留键
        objectSparseArray.put(-99999987, i);
        objectSparseArray.put(-99999985, cls);
        Object dispatch = dispatch(objectSparseArray);
        // A getter that returns null cannot be told apart from an unknown id, since both reach the
        // final return null.
        if (dispatch != null) {
            return (T) dispatch;
        }
        return null;

    }

    public Object dispatch(SparseArray<Object> objectSparseArray) {
        if (requestInfo == null) {
            return null;
        }
        switch (BundleKeys.from(objectSparseArray).build().intValue(-99999987)) {
            case 267001:
                return requestInfo.getAdnName();
            case 267002:
                return requestInfo.getAdnSlotId();
            case 267003:
                return requestInfo.getAppId();
            case 267004:
                return requestInfo.getAppkey();
        }
        return null;
    }

    @Override
    public ValueSet values() {
        return BundleKeys.DEFAULT_VALUE_SET;
    }
}
