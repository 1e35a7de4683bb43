/*
 * Adapts an ExpressRenderListener to Bridge and Function, turning method id 142101 into
 * onRenderSuccess. call stores the id and return type in a SparseArray and hands it to dispatch;
 * apply does the same with an array the caller built. dispatch rebuilds a ValueSet, reads the id
 * and unpacks the render arguments by slot index. Every path returns null, so callers never get a
 * value back.
 */
package com.bytedance.sdk.openadsdk.bridge.listener;

import android.util.SparseArray;
import android.view.View;

import com.bykv.common.bridge.value.builder.BundleKeys;
import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import java.util.function.Function;

/**
 * 把 TTNativeAd.ExpressRenderListener 包装为 Bridge
 */
public class ExpressRenderBridge implements Bridge, Function {

    /**
     * When this is null, both entry points return null at once.
     */
    private final TTNativeAd.ExpressRenderListener listener;
    private final ValueSet valueSet;

    public ExpressRenderBridge(TTNativeAd.ExpressRenderListener listener) {
        this.listener = listener;
        this.valueSet = BundleKeys.DEFAULT_VALUE_SET;
    }

    @Override
    public Object apply(Object o) {
        return dispatch((SparseArray<Object>) o);
    }

    @Override
    public <T> T call(int methodId, ValueSet valueSet, Class<T> returnType) {
        if (listener == null) return null;
        SparseArray<Object> valueArr;
        if (valueSet != null) {
            valueArr = valueSet.sparseArray();
        } else {
            valueArr = new SparseArray<>();
        }
        // This is the same key that dispatch reads with intValue, so the two must stay in step.
        valueArr.put(-99999987, methodId);
        valueArr.put(-99999985, returnType);
        Object result = dispatch(valueArr);
        if (result != null) return (T) result;
        return null;
    }

    public Object dispatch(SparseArray<Object> value) {
        if (listener == null) {
            return null;
        }
        BundleKeys keys = BundleKeys.from(value);
        ValueSet valueSet = keys.build();
        // 按方法编号分发到监听器
        int methodId = valueSet.intValue(-99999987);
        switch (methodId) {
            case 142101: {
                // The slot layout is fixed: 0 is the view, 1 the corner radius, 2 the horizontal
                // inset and 3 the border flag. A sender must fill the slots in this order.
                View view = valueSet.objectValue(0, View.class);
                float pxCornerRadius = valueSet.floatValue(1);
                float pxHorizontalInset = valueSet.floatValue(2);
                boolean needBorder = valueSet.booleanValue(3);
                // 触发广告渲染成功回调
                listener.onRenderSuccess(
                        view,
                        pxCornerRadius,
                        pxHorizontalInset,
                        needBorder);
            }
            break;
        }
        return null;
    }

    @Override
    public ValueSet values() {
        return valueSet;
    }

}
