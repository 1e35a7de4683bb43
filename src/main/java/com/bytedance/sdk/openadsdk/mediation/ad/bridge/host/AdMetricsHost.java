/*
 * Serves the counter requests that StatsBridge sends. call switches on the action code, invokes
 * the matching abstract getter and returns its result, boxing each int through Integer.class.cast.
 * The ValueSet argument is never read, unmatched codes return null, and values() lazily builds one
 * empty set and keeps it.
 */
package com.bytedance.sdk.openadsdk.mediation.ad.bridge.host;

import com.bykv.common.bridge.value.builder.BundleKeys;
import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.Map;

public abstract class AdMetricsHost implements Bridge {

    private ValueSet valueSet;

    private ValueSet buildValues() {
        final BundleKeys loader = BundleKeys.create();
        return loader.build();
    }

    @Override
    public <T> T call(int action, ValueSet valueSet, Class<T> valueType) {
        // The codes, not the names, decide what a StatsBridge caller gets: 271021 answers
        // getImpressions with getAdHeight(), 271030 answers getJumps with getAdShows(), and 271031
        // answers getGoals with getAdScore().
        switch (action) {
            case 271032:
                // The int is autoboxed before Integer.class.cast, so the result is an Integer even
                // when the caller asked with int.class.
                return (T) Integer.class.cast(getAdErrors());
            case 271031:
                return (T) Integer.class.cast(getAdScore());
            case 271030:
                return (T) Integer.class.cast(getAdShows());
            case 271024:
                return (T) Integer.class.cast(getAdClicks());
            case 271028:
                return (T) Integer.class.cast(getAdFills());
            case 271029:
                return (T) Integer.class.cast(getAdRequests());
            case 271023:
                return (T) Integer.class.cast(getAdViews());
            case 271025:
                return (T) Integer.class.cast(getAdTotal());
            case 271026:
                return (T) Integer.class.cast(getAdLoads());
            case 271033:
                return (T) Integer.class.cast(getAdRank());
            case 271022:
                return (T) Integer.class.cast(getAdRate());
            case 271021:
                return (T) Integer.class.cast(getAdHeight());
            case 271027:
                return (T) Integer.class.cast(getAdWidth());
            case 271034:
                // The map from getAdCounts() is returned as is, with no boxing step.
                return (T) getAdCounts();
        }
        return null;
    }

    @Override
    public ValueSet values() {
        return valueSet != null ? valueSet : (valueSet = buildValues());
    }

    public abstract int getAdErrors();

    public abstract Map<String, Integer> getAdCounts();

    public abstract int getAdWidth();

    public abstract int getAdHeight();

    public abstract int getAdShows();

    public abstract int getAdViews();

    public abstract int getAdScore();

    public abstract int getAdRank();

    public abstract int getAdTotal();

    public abstract int getAdFills();

    public abstract int getAdLoads();

    public abstract int getAdClicks();

    public abstract int getAdRequests();

    public abstract int getAdRate();

}
