/*
 * Loads a full-screen video ad as an interstitial. InterstitialLoadListener stores it in
 * fullScreenAd, adapterShow plays it in an Activity with an interaction listener attached, and
 * readiness and release go through the ad's mediation manager.
 */
package cn.jiguang.jgssp.adapter.toutiao;

import android.app.Activity;
import android.content.Context;

import cn.jiguang.jgssp.ad.adapter.bean.ADExtraData;
import cn.jiguang.jgssp.ad.adapter.loader.ADInterstitialLoader;
import cn.jiguang.jgssp.adapter.toutiao.manager.TouTiaoSdkManager;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

public class InterstitialAdLoader extends ADInterstitialLoader {
    /**
     * Set by InterstitialLoadListener; it stays null until a load succeeds.
     */
    TTFullScreenVideoAd fullScreenAd;

    @Override
    public void adapterLoadAd(Context context, String placementId, ADExtraData adExtraData) {
        TTAdNative adNative = TouTiaoSdkManager.getInstance().getAdNative(context);
        if (adNative == null) {
            callFailed(-1,
                    "\u5934\u6761SDK createNative\u5931\u8d25\uff0c\u53ef\u80fd\u521d\u59cb\u5316\u5931\u8d25\u6216\u521d\u59cb\u5316\u6570\u636e\u6709\u8bef");
            return;
        }

        // Only orientation value 2 maps to 2, and every other value, such as 0 or 1, maps to 1.
        final int oSize = 2 != adExtraData.getScreenOrientation() ? 1 : 2;

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(placementId)
                .setExpressViewAcceptedSize(500,500)
                .setSupportDeepLink(true)
                .setOrientation(oSize)
                .build();

        adNative.loadFullScreenVideoAd(adSlot,  new InterstitialLoadListener(this));
    }

    @Override
    public void adapterRelease() {
        if (fullScreenAd != null && fullScreenAd.getMediationManager() != null) {
            fullScreenAd.getMediationManager().destroy();
        }
    }

    @Override
    public void adapterShow(Context context) {
        if (fullScreenAd == null) {
            return;
        }

        // Showing needs an Activity; with any other context the ad is neither shown nor given a
        // listener.
        if (context instanceof Activity) {
            // The listener is set before showing so the show, click and close events reach this
            // loader.
            fullScreenAd.setFullScreenVideoAdInteractionListener(new InterstitialInteractionListener(this));
            fullScreenAd.showFullScreenVideoAd((Activity) context);
        }
    }

    @Override
    public boolean hasExpired() {
		// Not ready counts as expired, and so does a missing ad or mediation manager.
		if (fullScreenAd != null && fullScreenAd.getMediationManager() != null) {
            return !fullScreenAd.getMediationManager().isReady();
		}
        return true;
    }
}
