/*
 * Answers bridge calls by dispatching the action code to one of nine abstract getters and
 * returning that getter's value. The incoming ValueSet is never read, and unknown codes get null.
 * values() lazily builds and caches an empty set.
 */
package com.bytedance.sdk.openadsdk.mediation.ad.bridge.host;

import com.bykv.common.bridge.value.builder.BundleKeys;
import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.Map;

public abstract class AdInfoHost implements Bridge {

    private ValueSet valueSet;

    private ValueSet buildValues() {
        final BundleKeys loader = BundleKeys.create();
        return loader.build();
    }

    @Override
    public <T> T call(int action, ValueSet valueSet, Class<T> valueType) {
        switch (action) {
            case 271035:
                return (T) getAdBody();
            case 271036:
                return (T) getAdCode();
            case 271038:
                return (T) getAdHint();
            case 271040:
                return (T) getAdTitle();
            case 271041:
                return (T) getAdUrl();
            case 271047:
                return (T) getAdAction();
            case 271037:
                // The long is autoboxed and cast to Long so it fits T; because the cast to T is
                // unchecked, a caller that asked for another type gets a ClassCastException where
                // it uses the value.
                return (T) Long.class.cast(getAdTime());
            case 271042:
                return (T) getAdParams();
            case 271039:
                return (T) getExtras();
            default:
                return null;
        }
    }

    @Override
    public ValueSet values() {
        // The set is built on first use, and later calls reuse that same instance.
        return valueSet != null ? valueSet : (valueSet = buildValues());
    }

    public abstract String getAdBody();

    public abstract String getAdCode();

    public abstract String getAdHint();

    public abstract String getAdTitle();

    public abstract String getAdUrl();

    public abstract String getAdAction();

    public abstract long getAdTime();

    public abstract Map<String, String> getExtras();

    public abstract Map<String, Object> getAdParams();

}
