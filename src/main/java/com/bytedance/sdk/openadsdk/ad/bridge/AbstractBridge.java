/*
 * Adapts the Bridge interface so subclasses only handle bundles: call reacts to function id 123101
 * by reading the Bundle in slot 0 and passing it to handleBundle, and values() builds its value
 * set once and caches it.
 */
package com.bytedance.sdk.openadsdk.ad.bridge;

import android.os.Bundle;

import com.bykv.common.bridge.value.builder.BundleKeys;
import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;

public abstract class AbstractBridge implements Bridge {

    private ValueSet valueSet;

    @Override
    public <T> T call(int functionId, ValueSet valueSet, Class<T> returnType) {
        if (functionId == 123101) {
            Bundle bundle = valueSet.objectValue(0, Bundle.class);
            handleBundle(bundle);
        }
        // Every id, handled or not, returns null whatever returnType asks for.
        return null;
    }

    private ValueSet createValueSet() {
        return BundleKeys.create().build();
    }

    @Override
    public ValueSet values() {
        ValueSet oldValue = valueSet;
        if (oldValue != null) {
            return oldValue;
        }
        return valueSet = createValueSet();
    }

    public abstract void handleBundle(Bundle bundle);
}
