/*
 * Reads single counters and one map from the wrapped bridge, each getter sending its own fixed
 * code with a fresh empty ValueSet and returning the reply cast to the requested type. The codes
 * match the cases in AdMetricsHost.call, so when the bridge is an AdMetricsHost, each getter
 * reaches whichever abstract method that host maps to the same code, whatever the names suggest.
 */
package com.bytedance.sdk.openadsdk.mediation.ad.bridge.client;

import com.bykv.common.bridge.value.builder.BundleKeys;
import com.bykv.vk.openvk.api.proto.Bridge;

import java.util.Map;

public class StatsBridge  {

    private final Bridge bridge;

    /**
     * A null bridge falls back to BundleKeys.DEFAULT_BRIDGE.
     */
    public StatsBridge(Bridge bridge) {
        this.bridge = bridge == null ? BundleKeys.DEFAULT_BRIDGE : bridge;
    }

    public int getExtraCount() {
        BundleKeys loader = BundleKeys.create(0);
        // int.class makes the reply an Integer that is unboxed on return, so a null reply throws
        // here; with an AdMetricsHost, 271025 is answered by getAdTotal().
        return bridge.call(271025, loader.build(), int.class);
    }

    public Map<String, Integer> getStatsMap() {
        BundleKeys loader = BundleKeys.create(0);
        // Map.class carries no type arguments, so the String-to-Integer typing is unchecked; with
        // an AdMetricsHost this is the map from getAdCounts().
        return bridge.call(271034, loader.build(), Map.class);
    }

    public int getImpressions() {
        BundleKeys loader = BundleKeys.create(0);
        // Names do not line up across the bridge: 271021 is the code AdMetricsHost answers with
        // getAdHeight().
        return bridge.call(271021, loader.build(), int.class);
    }

    public int getErrors() {
        BundleKeys loader = BundleKeys.create(0);
        return bridge.call(271032, loader.build(), int.class);
    }

    public int getGoals() {
        BundleKeys loader = BundleKeys.create(0);
        return bridge.call(271031, loader.build(), int.class);
    }

    public int getJumps() {
        BundleKeys loader = BundleKeys.create(0);
        return bridge.call(271030, loader.build(), int.class);
    }

    public int getClicks() {
        BundleKeys loader = BundleKeys.create(0);
        return bridge.call(271024, loader.build(), int.class);
    }

    public int getLoads() {
        BundleKeys loader = BundleKeys.create(0);
        return bridge.call(271028, loader.build(), int.class);
    }

    public int getMedia() {
        BundleKeys loader = BundleKeys.create(0);
        return bridge.call(271026, loader.build(), int.class);
    }

    public int getPages() {
        BundleKeys loader = BundleKeys.create(0);
        return bridge.call(271029, loader.build(), int.class);
    }

    public int getViews() {
        BundleKeys loader = BundleKeys.create(0);
        return bridge.call(271023, loader.build(), int.class);
    }

    public int getWidth() {
        BundleKeys loader = BundleKeys.create(0);
        return bridge.call(271027, loader.build(), int.class);
    }

    public int getYield() {
        BundleKeys loader = BundleKeys.create(0);
        return bridge.call(271022, loader.build(), int.class);
    }

}
