/*
 * Adapts an EasyPlayWidgetListener to the Bridge and Function interfaces so that other code can
 * reach it by an integer method id. Both call and apply end in dispatch. call first packs the id
 * and the requested return type into a SparseArray, while apply expects an array that already
 * holds the id under the same key. dispatch rebuilds a ValueSet from the array, reads the id and
 * forwards to the matching listener method. Only id 144102 produces a result; every other path
 * returns null.
 */
package com.bytedance.sdk.openadsdk.bridge.listener;

import android.util.SparseArray;

import com.bykv.common.bridge.value.builder.BundleKeys;
import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import java.util.function.Function;

import org.json.JSONObject;

/**
 * 把 TTNativeAd.EasyPlayWidgetListener 包装为 Bridge
 */
public class EasyPlayWidgetBridge implements Bridge, Function {

    /**
     * May be null; in that case call and dispatch return null without reading their input.
     */
    private final TTNativeAd.EasyPlayWidgetListener listener;
    private final ValueSet valueSet;

    public EasyPlayWidgetBridge(TTNativeAd.EasyPlayWidgetListener listener) {
        this.listener = listener;
        // values() returns this static default set, so the bridge keeps no state of its own beyond
        // the listener.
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
        // dispatch reads the method id back from this key, so it must match the key read there.
        // For example, call(144105, null, Void.class) stores 144105 here and ends in
        // listener.onClose().
        valueArr.put(-99999987, methodId);
        valueArr.put(-99999985, returnType);
        Object result = dispatch(valueArr);
        // The cast is unchecked. Only the 144102 branch returns a value, so every other id yields
        // null whatever returnType asks for.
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
            case 144101: {
                // Slot 0 carries the JSON payload for each of the three JSON callbacks: 144101,
                // 144103 and 144104.
                JSONObject jsonModel = valueSet.objectValue(0, JSONObject.class);
                listener.onInfo(jsonModel);
            }
            break;

            case 144102: {
                // This branch returns directly instead of breaking, which is how the listener's
                // estimate reaches the caller of call.
                return listener.getEstimatedInteractionArea();
            }

            case 144103: {
                JSONObject jsonModel = valueSet.objectValue(0, JSONObject.class);
                listener.onCanRenderSuccess(jsonModel);
            }
            break;

            case 144104: {
                JSONObject jsonModel = valueSet.objectValue(0, JSONObject.class);
                listener.onCanRenderFail(jsonModel);
            }
            break;

            case 144105: {
                listener.onClose();
            }
            break;

        }
        // Ids with no matching case also end here and are ignored.
        return null;
    }

    @Override
    public ValueSet values() {
        return valueSet;
    }

}
