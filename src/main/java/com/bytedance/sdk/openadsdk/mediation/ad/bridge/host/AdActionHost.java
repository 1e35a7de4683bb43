/*
 * Receives calls as a Bridge and routes two action codes to abstract callbacks that subclasses
 * implement. Every call returns null, any other code is ignored, and values() lazily builds and
 * caches an empty set.
 */
package com.bytedance.sdk.openadsdk.mediation.ad.bridge.host;

import com.bykv.common.bridge.value.builder.BundleKeys;
import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.mediation.ad.bridge.client.ActionBridge;

public abstract class AdActionHost implements Bridge {

    private ValueSet valueSet;

    private ValueSet buildValues() {
        final BundleKeys loader = BundleKeys.create();
        return loader.build();
    }

    @Override
    public <T> T call(int action, ValueSet valueSet, Class<T> valueType) {
        switch (action) {
            case 270032:
                onAction();
                break;
            case 270033:
                // Slot 0 is read as a Bridge, so the ValueSet must be non-null; a null in the slot
                // still yields a usable ActionBridge because its constructor falls back to the
                // default bridge.
                onActionWith(new ActionBridge(valueSet.objectValue(0, Bridge.class)));
                break;
        }
        return null;
    }

    @Override
    public ValueSet values() {
        return valueSet != null ? valueSet : (valueSet = buildValues());
    }

    public abstract void onAction();

    public abstract void onActionWith(ActionBridge bridge);

}
