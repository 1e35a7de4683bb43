/*
 * Loads a reward video ad sized to the full screen and attaches the reward user id and custom data
 * from the extra data. RewardVodAdLoadListener receives the result, and adapterShow plays
 * rewardVideoAd in an Activity.
 */
package cn.jiguang.jgssp.adapter.toutiao;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

import cn.jiguang.jgssp.ad.adapter.bean.ADExtraData;
import cn.jiguang.jgssp.ad.adapter.loader.ADRewardLoader;
import cn.jiguang.jgssp.adapter.toutiao.manager.TouTiaoSdkManager;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public class RewardVodAdLoader extends ADRewardLoader {
    /**
     * Read by show, expiry and release; it stays null until something stores a loaded ad here.
     */
    TTRewardVideoAd rewardVideoAd;

    @Override
    public void adapterLoadAd(Context context, String placementId, ADExtraData adExtraData) {
        final TTAdNative adNative = TouTiaoSdkManager.getInstance().getAdNative(context);
        if (adNative == null) {
            callFailed(-1,
                    "\u5934\u6761SDK createNative\u5931\u8d25\uff0c\u53ef\u80fd\u521d\u59cb\u5316\u5931\u8d25\u6216\u521d\u59cb\u5316\u6570\u636e\u6709\u8bef");
            return;
        }
        // Empty strings are used when no extra data is given.
        String userId = "";
        String customData = "";
        if (adExtraData != null) {
            userId = adExtraData.getRewardUserId();
            customData = adExtraData.getRewardCustom();
        }

        // Screen size comes from the context's display metrics, not from the SDK's initial
        // density. For example, 1080 by 2400 px at density 3.0 gives a 360 by 800 dp express size.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        float density = dm.density;

        // Null extra data, or any orientation other than 2, maps to 1.
        final int oSize = adExtraData == null || 2 != adExtraData.getScreenOrientation() ? 1 : 2;

        final AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(placementId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(screenWidth / density, screenHeight / density)
                .setImageAcceptedSize(screenWidth, screenHeight)
                .setUserID(userId)
                .setMediaExtra(customData)
                .setOrientation(oSize)
                .build();

        adNative.loadRewardVideoAd(adSlot, new RewardVodAdLoadListener(this));
    }

    @Override
    public void adapterRelease() {
        if (rewardVideoAd != null && rewardVideoAd.getMediationManager() != null) {
            rewardVideoAd.getMediationManager().destroy();
        }
    }

    @Override
    public void adapterShow(Context context) {
        if (rewardVideoAd == null) {
            return;
        }

        // Only an Activity can show the ad; with any other context this call does nothing.
        if (context instanceof Activity) {
            rewardVideoAd.setRewardAdInteractionListener(new RewardVodInteractionListener(this));
            rewardVideoAd.showRewardVideoAd((Activity) context);
        }
    }

    @Override
    public boolean hasExpired() {
		// A missing ad or mediation manager counts as expired; otherwise an ad that is not ready
		// counts as expired.
		if (rewardVideoAd != null && rewardVideoAd.getMediationManager() != null) {
            return !rewardVideoAd.getMediationManager().isReady();
		}
        return true;
    }
}
