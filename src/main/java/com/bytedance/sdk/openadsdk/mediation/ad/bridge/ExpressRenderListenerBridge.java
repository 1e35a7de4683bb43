/*
 * Relays express-render events from the bridge protocol to a MediationExpressRenderListener.
 * Arguments travel in a SparseArray keyed by argument position, with the method id under reserved
 * key -99999987. call fills that key, apply expects it to be set already, and dispatch decodes the
 * arguments for the chosen event. Every event returns null.
 */
package com.bytedance.sdk.openadsdk.mediation.ad.bridge;

import android.util.SparseArray;
import android.view.View;

import com.bykv.common.bridge.value.builder.BundleKeys;
import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;

import java.util.function.Function;

/**
 * 用于桥接 MediationExpressRenderListener 对象 {@link MediationExpressRenderListener}
 */
public class ExpressRenderListenerBridge implements Bridge, Function {

    /**
     * When null, call and dispatch return null before reading any key.
     */
    private final MediationExpressRenderListener renderListener;

    public ExpressRenderListenerBridge(MediationExpressRenderListener renderListener) {
        this.renderListener = renderListener;
    }

    @Override
    public Object apply(Object o) {
        return dispatch((SparseArray<Object>) o);
    }

    @Override
    public <T> T call(int i, ValueSet valueSet, Class<T> cls) {
        if (renderListener == null) {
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
        if (renderListener == null) {
            return null;
        }
        ValueSet valueSet = BundleKeys.from(objectSparseArray).build();
        switch (valueSet.intValue(-99999987)) {
            case 142101:
                // Render success takes four positional arguments: the view at key 0, width and
                // height at keys 1 and 2, and the success flag at key 3.
                View view = valueSet.objectValue(0, View.class);
                float width = valueSet.floatValue(1);
                float height = valueSet.floatValue(2);
                boolean isRenderSuccess = valueSet.booleanValue(3);
                renderListener.onRenderSuccess(view, width, height, isRenderSuccess);
                break;
            case 142102:
                // Render failure reuses keys 0 to 2 for the view, error message and error code, in
                // the listener's argument order.
                View view1 = valueSet.objectValue(0, View.class);
                String renderErrMsg = valueSet.stringValue(1);
                int renderCode = valueSet.intValue(2);
                renderListener.onRenderFail(view1, renderErrMsg, renderCode);
                break;
            case 142103:
                // Click and show carry no arguments, so only the method id is read.
                renderListener.onAdClick();
                break;
            case 142104:
                renderListener.onAdShow();
                break;
        }
        return null;
    }

    @Override
    public ValueSet values() {
        return BundleKeys.DEFAULT_VALUE_SET;
    }
}
