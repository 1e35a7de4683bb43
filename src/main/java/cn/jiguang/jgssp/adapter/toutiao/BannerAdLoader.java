/*
 * Loads one banner express ad, which BannerLoadListener stores in expressAd, and later renders it
 * into a container. Loading sizes the slot from the extra data, in pixels for images and in dp for
 * the express view. Showing wires click, exposure and dislike listeners that report back to this
 * loader, then calls render. Release destroys the stored ad.
 */
package cn.jiguang.jgssp.adapter.toutiao;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import cn.jiguang.jgssp.ADJgSdk;
import cn.jiguang.jgssp.ad.adapter.bean.ADExtraData;
import cn.jiguang.jgssp.ad.adapter.loader.ADBannerLoader;
import cn.jiguang.jgssp.adapter.toutiao.manager.TouTiaoSdkManager;
import cn.jiguang.jgssp.util.ADJgViewUtil;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public class BannerAdLoader extends ADBannerLoader {
    /**
     * Kept from the load call so adapterShow can attach the dislike dialog when the context is an
     * Activity.
     */
    private Context context;
    /**
     * Package-private so BannerLoadListener can store the loaded ad; it stays null until a load
     * succeeds.
     */
    TTNativeExpressAd expressAd;

    @Override
    public void adapterLoadAd(Context context, String placementId, ADExtraData adExtraData) {
        this.context = context;
        TTAdNative adNative = TouTiaoSdkManager.getInstance().getAdNative(context);
        if (adNative == null) {
            callFailed(-1,
                    "\u5934\u6761SDK createNative\u5931\u8d25\uff0c\u53ef\u80fd\u521d\u59cb\u5316\u5931\u8d25\u6216\u521d\u59cb\u5316\u6570\u636e\u6709\u8bef");
            return;
        }

        float density = ADJgSdk.getInstance().getInitiallyDensity();

        // Pixels divided by density give dp; for example, 720 px at density 2.0 gives 360 dp.
        float tmpExpressViewWidth = (float) (adExtraData.getAdWidth() / density);
        float tmpExpressViewHeight = (float) (adExtraData.getAdHeight() / density);

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(placementId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(tmpExpressViewWidth, tmpExpressViewHeight)
                .setImageAcceptedSize(adExtraData.getAdWidth(),adExtraData.getAdHeight())
                .build();
        adNative.loadBannerExpressAd(adSlot, new BannerLoadListener(this));
    }

    @Override
    public void adapterRelease() {
        if (expressAd != null) {
            expressAd.destroy();
        }
    }

    @Override
    public void adapterShow(ViewGroup viewGroup) {
        if (expressAd == null) {
            return;
        }

        if (viewGroup == null) {
            return;
        }

        // Clears earlier content so only this ad's view remains in the container.
        viewGroup.removeAllViews();

        ADJgViewUtil.addAdViewToAdContainer(viewGroup, expressAd.getExpressAdView());

        expressAd.setExpressInteractionListener(new BannerInteractionListener(this));
        expressAd.setExpressInteractionListener(new BannerExpressInteractionListener(this));

        // dislike设置
        if (context != null && context instanceof Activity) {
            // The dislike dialog needs an Activity, so with any other context no dislike handler
            // is attached.
            expressAd.setDislikeCallback((Activity) context, new BannerDislikeListener(this));
        }

        // Render is called last so the listeners set above are already in place when render and
        // show events arrive.
        expressAd.render();
    }

    @Override
    public boolean hasExpired() {
		// A missing ad or mediation manager counts as expired; otherwise an ad that is not ready
		// counts as expired.
		if (expressAd != null && expressAd.getMediationManager() != null) {
            return !expressAd.getMediationManager().isReady();
		}
        return true;
    }
}
