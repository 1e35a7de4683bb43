/*
 * Exposes a native ad over the bridge. call maps each action code to an abstract method, reads
 * arguments by slot from the incoming ValueSet, and wraps any bridge it receives in
 * DislikeCallback or StatsBridge before handing it on. Query codes return the method's value with
 * primitives boxed, while side-effect codes and unknown codes return null. values() is built once
 * and holds one getter key through which the receiver can reach the AdInfoHost.
 */
package com.bytedance.sdk.openadsdk.mediation.ad.bridge.host;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bykv.common.bridge.value.builder.BundleKeys;
import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.bytedance.sdk.openadsdk.dislike.ad.bridge.client.DislikeCallback;
import com.bytedance.sdk.openadsdk.ext.bridge.host.AdDialogHost;
import com.bytedance.sdk.openadsdk.ext.bridge.host.AdInfoBridge;
import com.bytedance.sdk.openadsdk.mediation.ad.bridge.client.StatsBridge;

import java.util.List;
import java.util.Map;

public abstract class NativeAdHost implements Bridge {

    private ValueSet valueSet;

    private ValueSet buildValues() {
        // The cast to ValueSet.ValueGetter turns the method reference into a getter, so getAdInfo
        // is not run while the set is being built.
        final BundleKeys loader = BundleKeys.create();
        // Key 268101 lazily exposes the ad info host.
        loader.putObject(268101, (ValueSet.ValueGetter) NativeAdHost.this::getAdInfo);
        return loader.build();
    }

    @Override
    public <T> T call(int action, ValueSet valueSet, Class<T> valueType) {
        switch (action) {
            case 268001:
                return (T) getSdkVersion();
            case 268007:
                return (T) getAdTags();
            case 268002:
                return (T) getAdType();
            case 268006:
                // double, int and boolean results are autoboxed and then cast with Double, Integer
                // or Boolean so each fits the generic T.
                return (T) Double.class.cast(getAdPrice());
            case 268003:
                return (T) getAdLabel();
            case 268020:
                return (T) getAdInfoBridge();
            case 268004:
                return (T) getAdId();
            case 268009:
                return (T) Integer.class.cast(getAdCount());
            case 268005:
                return (T) getAdSource();
            case 268012:
                return (T) Boolean.class.cast(isSupported());
            case 268010:
                return (T) Integer.class.cast(getAdStatus());
            case 268008:
                return (T) getAppName();
            case 268018:
                // Cases that read arguments need a non-null ValueSet; here slot 0 is read as the
                // Activity.
                return (T) createAdDialog(valueSet.objectValue(0, Activity.class));
            case 268019:
                return (T) createAdDialogFor(valueSet.objectValue(0, TTDislikeDialogAbstract.class));
            case 268016:
                // Slot 1 holds the far side's callback bridge, which is wrapped in DislikeCallback
                // before bindAdInteraction sees it; like the other void cases, this one breaks and
                // returns null.
                bindAdInteraction(valueSet.objectValue(0, Activity.class), new DislikeCallback(valueSet.objectValue(1, Bridge.class)));
                break;
            case 268017:
                showDislikeDialog(valueSet.objectValue(0, TTDislikeDialogAbstract.class));
                break;
            case 268011:
                // Six slots are read in order: the Activity, the container ViewGroup, three view
                // lists, and a bridge at slot 5 that becomes a StatsBridge so showNativeAd can
                // pull counters back over it; the lists are raw, so their element type is
                // unchecked.
                showNativeAd(valueSet.objectValue(0, Activity.class), valueSet.objectValue(1, ViewGroup.class), valueSet.objectValue(2, List.class),
                        valueSet.objectValue(3, List.class), valueSet.objectValue(4, List.class), new StatsBridge(valueSet.objectValue(5, Bridge.class)));
                break;
            case 268102:
                return (T) createDislikeDialog(valueSet.objectValue(0, Activity.class));
            case 268103:
                // Slot 1 is read as a raw Map and passed on as the extras.
                return (T) createDislikeDialogWithExtras(valueSet.objectValue(0, Activity.class), valueSet.objectValue(1, Map.class));
            default:
                return null;
        }
        // Only the void cases reach this line, since their break leaves the switch.
        return null;
    }

    @Override
    public ValueSet values() {
        return valueSet != null ? valueSet : (valueSet = buildValues());
    }

    public abstract String getSdkVersion();

    public abstract List<String> getAdTags();

    public abstract String getAdType();

    public abstract double getAdPrice();

    public abstract String getAdLabel();

    public abstract AdInfoBridge getAdInfoBridge();

    public abstract AdInfoHost getAdInfo();

    public abstract String getAdId();

    public abstract int getAdCount();

    public abstract String getAdSource();

    public abstract boolean isSupported();

    public abstract int getAdStatus();

    public abstract String getAppName();

    public abstract AdDialogHost createAdDialog(Activity activity);

    public abstract AdDialogHost createAdDialogFor(TTDislikeDialogAbstract dislikeDialogAbstract);

    public abstract void bindAdInteraction(Activity activity, DislikeCallback dislikeCallback);

    public abstract void showDislikeDialog(TTDislikeDialogAbstract dislikeDialog);

    public abstract void showNativeAd(Activity activity,
                                      ViewGroup viewGroup,
                                      List<View> viewList,
                                      List<View> clickViewList,
                                      List<View> creativeViewList,
                                      StatsBridge statsCollector);

    public abstract AdActionHost createDislikeDialog(Activity activity);

    public abstract AdActionHost createDislikeDialogWithExtras(Activity activity, Map<String, Object> extras);

}
