/*
 * Answers bridge queries for the view ids held by an IMediationViewBinder. A caller sends a method
 * id through call, or a prebuilt SparseArray through apply. dispatch reads the id from reserved
 * key -99999987 and returns the matching getter's value. Ids 271021 to 271033 come back as
 * Integer, 271034 returns getExtras unchanged, and a null binder or any other id gives null.
 */
package com.bytedance.sdk.openadsdk.mediation.ad.bridge;

import android.util.SparseArray;

import com.bykv.common.bridge.value.builder.BundleKeys;
import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.mediation.ad.IMediationViewBinder;

import java.util.function.Function;

/**
 * 用于桥接 MediationViewBinder 对象 {@link IMediationViewBinder}
 */
public class ViewBinderBridge implements Bridge, Function {

    /**
     * When null, no getter is called.
     */
    private final IMediationViewBinder viewBinder;

    public ViewBinderBridge(IMediationViewBinder viewBinder) {
        this.viewBinder = viewBinder;
    }

    @Override
    public Object apply(Object o) {
        return dispatch((SparseArray<Object>) o);
    }

    @Override
    public <T> T call(int i, ValueSet valueSet, Class<T> cls) {
        if (viewBinder == null) {
            return null;
        }
        SparseArray<Object> objectSparseArray = valueSet != null ? valueSet.sparseArray() : new SparseArray<>();
        // 方法 id 与返回类型放入保留键
        objectSparseArray.put(-99999987, i);
        objectSparseArray.put(-99999985, cls);
        // Example: call(271021, null, Integer.class) starts from an empty SparseArray, stores
        // 271021, and returns getLayoutId() as an Integer; a requested class that does not match
        // the result fails only where the caller uses it, since the cast to T is unchecked.
        Object dispatch = dispatch(objectSparseArray);
        if (dispatch != null) {
            return (T) dispatch;
        }
        return null;
    }

    public Object dispatch(SparseArray<Object> objectSparseArray) {
        if (viewBinder == null) {
            return null;
        }
        switch (BundleKeys.from(objectSparseArray).build().intValue(-99999987)) {
            case 271021:
                return Integer.class.cast(viewBinder.getLayoutId());
            case 271022:
                return Integer.class.cast(viewBinder.getTitleId());
            case 271023:
                return Integer.class.cast(viewBinder.getDecriptionTextId());
            case 271024:
                return Integer.class.cast(viewBinder.getCallToActionId());
            case 271025:
                return Integer.class.cast(viewBinder.getIconImageId());
            case 271026:
                return Integer.class.cast(viewBinder.getMainImageId());
            case 271027:
                return Integer.class.cast(viewBinder.getMediaViewId());
            case 271028:
                return Integer.class.cast(viewBinder.getSourceId());
            case 271029:
                return Integer.class.cast(viewBinder.getGroupImage1Id());
            case 271030:
                return Integer.class.cast(viewBinder.getGroupImage2Id());
            case 271031:
                return Integer.class.cast(viewBinder.getGroupImage3Id());
            case 271032:
                return Integer.class.cast(viewBinder.getLogoLayoutId());
            case 271033:
                return Integer.class.cast(viewBinder.getShakeViewContainerId());
            case 271034:
                // This is the only entry not returned as Integer: the extras object is passed
                // through as is.
                return viewBinder.getExtras();
        }
        return null;
    }

    @Override
    public ValueSet values() {
        return BundleKeys.DEFAULT_VALUE_SET;
    }
}
