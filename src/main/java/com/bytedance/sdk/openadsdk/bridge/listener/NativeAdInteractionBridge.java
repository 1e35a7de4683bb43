/*
 * Adapts an AdInteractionListener to Bridge and Function, forwarding click, creative-click and
 * show notifications that are identified by method id. call and apply both end in dispatch, which
 * rebuilds a ValueSet from the SparseArray and reads the id that call stored. Each branch passes
 * the raw event object through NativeAdHelper.convert and wraps the result in an
 * AdInteractionEvent before calling the listener. No branch returns a value, so callers always
 * receive null.
 */
package com.bytedance.sdk.openadsdk.bridge.listener;

import android.util.SparseArray;
import android.view.View;

import com.bykv.common.bridge.value.builder.BundleKeys;
import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.proto.event.interaction.AdInteractionEvent;
import com.bytedance.sdk.openadsdk.proto.event.interaction.NativeAdHelper;

import java.util.function.Function;

/**
 * 把 TTNativeAd.AdInteractionListener 包装为 Bridge
 */
public class NativeAdInteractionBridge implements Bridge, Function {

    /**
     * A null listener turns every call into a no-op that returns null.
     */
    private final TTNativeAd.AdInteractionListener listener;
    private final ValueSet valueSet;

    public NativeAdInteractionBridge(TTNativeAd.AdInteractionListener listener) {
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
        // This key is shared with the intValue read in dispatch. For example, call(141103, set,
        // Void.class) puts 141103 here and is routed to onAdShow.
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
            case 141101: {
                // For the two click ids, slot 0 holds the View and slot 1 holds the raw event
                // object.
                View view = valueSet.objectValue(0, View.class);
                AdInteractionEvent event = new AdInteractionEvent(
                        NativeAdHelper.convert(valueSet.objectValue(1, Object.class))
                );
                // 触发广告点击回调接口
                listener.onAdClicked(view, event);
            }
            break;
            case 141102: {
                View view = valueSet.objectValue(0, View.class);
                AdInteractionEvent event = new AdInteractionEvent(
                        NativeAdHelper.convert(valueSet.objectValue(1, Object.class))
                );
                // 触发广告创意点击回调接口
                listener.onAdCreativeClick(view, event);
            }
            break;
            case 141103: {
                // onAdShow takes no View, so its event object sits in slot 0 rather than slot 1.
                AdInteractionEvent event = new AdInteractionEvent(
                        NativeAdHelper.convert(valueSet.objectValue(0, Object.class))
                );
                // 触发广告曝光回调接口
                listener.onAdShow(event);
            }
            break;
        }
        // Ids that match no case fall through to here and are dropped.
        return null;
    }

    @Override
    public ValueSet values() {
        return valueSet;
    }

}
