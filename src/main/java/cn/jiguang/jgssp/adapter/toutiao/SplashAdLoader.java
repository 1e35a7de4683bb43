/*
 * Loads and shows a splash ad in one of two modes chosen by the ad type in the extra data. "flow"
 * loads an express ad through SplashExpressLoadListener and later shows flowAd. Any other type
 * loads a standard splash through SplashLoadListener and later shows splashAd. adType is stored at
 * load time and read again by adapterShow and hasExpired, so both depend on a prior load. Sizes
 * start from the screen and are replaced by positive widths and heights from the extra data.
 */
package cn.jiguang.jgssp.adapter.toutiao;

import android.content.Context;
import android.view.ViewGroup;

import cn.jiguang.jgssp.ADJgSdk;
import cn.jiguang.jgssp.ad.adapter.bean.ADExtraData;
import cn.jiguang.jgssp.ad.adapter.loader.ADSplashLoader;
import cn.jiguang.jgssp.adapter.toutiao.ad.FlowSplashAd;
import cn.jiguang.jgssp.adapter.toutiao.manager.TouTiaoSdkManager;
import cn.jiguang.jgssp.adapter.toutiao.util.SplashSizeUtil;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;

public class SplashAdLoader extends ADSplashLoader {
    /**
     * Package-private so the load listeners can reach them; adapterShow and hasExpired read only
     * the one that matches adType.
     */
    CSJSplashAd splashAd;
    FlowSplashAd flowAd;
    /**
     * Stays null before the first load, which sends show and expiry checks down the standard
     * splash path.
     */
    private String adType;

    @Override
    public void adapterLoadAd(Context context, String placementId, ADExtraData adExtraData) {
        adType = adExtraData.getAdType();
        // This is an exact, case-sensitive match; any other value, including null, uses the
        // standard splash.
        if ("flow".equals(adType)) {
            loadFlowSplash(context, placementId, adExtraData);
            return;
        }
        loadSplash(context, placementId, adExtraData);
    }

    // 信息流模版开屏
    private void loadFlowSplash(Context context, String placementId, ADExtraData adExtraData) {
        TTAdNative adNative = TouTiaoSdkManager.getInstance().getAdNative(context);
        if (adNative == null) {
            callFailed(-1,
                    "\u5934\u6761SDK createNative\u5931\u8d25\uff0c\u53ef\u80fd\u521d\u59cb\u5316\u5931\u8d25\u6216\u521d\u59cb\u5316\u6570\u636e\u6709\u8bef");
            return;
        }

        int width = SplashSizeUtil.getScreenWidth(context);
        int height = SplashSizeUtil.getScreenHeight(context);
        float density = ADJgSdk.getInstance().getInitiallyDensity();

        // The mediation slot builder carries the shake-button switch, and it is built and attached
        // even when no option was set.
        MediationAdSlot.Builder builder = new MediationAdSlot.Builder();
        if (adExtraData != null) {
            // Only positive sizes replace the screen defaults.
            if (adExtraData.getAdWidth() > 0) {
                width = adExtraData.getAdWidth();
            }
            if (adExtraData.getAdHeight() > 0) {
                height = adExtraData.getAdHeight();
            }
            if (adExtraData.isAdShakeDisable()) {
                builder.setSplashShakeButton(false);
            }
        }

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(placementId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width / density, height / density)
                .setImageAcceptedSize(width,height)
                .setMediationAdSlot(builder.build())
                .build();

        adNative.loadNativeExpressAd(adSlot, new SplashExpressLoadListener(this));
    }

    private void loadSplash(Context context, String placementId, ADExtraData adExtraData) {
        TTAdNative adNative = TouTiaoSdkManager.getInstance().getAdNative(context);
        if (adNative == null) {
            callFailed(-1,
                    "\u5934\u6761SDK createNative\u5931\u8d25\uff0c\u53ef\u80fd\u521d\u59cb\u5316\u5931\u8d25\u6216\u521d\u59cb\u5316\u6570\u636e\u6709\u8bef");
            return;
        }

        int width = SplashSizeUtil.getScreenWidth(context);
        int height = SplashSizeUtil.getScreenHeight(context);
        // Immersive layouts add the status bar height to the screen height before it is converted
        // to dp.
        if (adExtraData.isImmersive()) {
            height += SplashSizeUtil.getStatusBarHeight(context);
        }
        // The default dp width comes straight from the screen, while the dp height is converted
        // from the pixel height, which may already be enlarged.
        float tmpWidth = SplashSizeUtil.getScreenWidthDp(context);
        float tmpHeight = SplashSizeUtil.px2dp(context, height);
        if (adExtraData.getAdWidth() > 0) {
            width = adExtraData.getAdWidth();
            tmpWidth = SplashSizeUtil.px2dp(context, width);
        }
        if (adExtraData.getAdHeight() > 0) {
            // A given height always gets the status bar height added, immersive or not. For
            // example, 1800 px plus a 60 px bar gives 1860 px, which is then converted to dp.
            height = (int) (adExtraData.getAdHeight() + SplashSizeUtil.getStatusBarHeight(context));
            tmpHeight = SplashSizeUtil.px2dp(context, height);
        }

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(placementId)
                .setExpressViewAcceptedSize(tmpWidth, tmpHeight)
                .setImageAcceptedSize(width,height)
                .build();

        // The third argument sets the SDK's load timeout.
        adNative.loadSplashAd(adSlot, new SplashLoadListener(this), 5000);
    }

    @Override
    public void adapterRelease() {
        // Only the standard splash is destroyed here, and flowAd is not released by this method.
        if (splashAd != null && splashAd.getMediationManager() != null) {
            splashAd.getMediationManager().destroy();
        }
    }

    @Override
    public void adapterShow(ViewGroup container) {
        // Flow mode attaches its interaction listener before showIn, then returns without touching
        // splashAd.
        if ("flow".equals(adType)) {
            if (flowAd == null) {
                return;
            }
            flowAd.setInteractionListener(new SplashExpressInteractionListener(this));
            flowAd.showIn(container);
            return;
        }

        if (splashAd == null) {
            return;
        }

        // The listener is set before showSplashView so display events reach this loader.
        splashAd.setSplashAdListener(new SplashInteractionListener2(this));
        splashAd.showSplashView(container);
    }

    @Override
    public boolean hasExpired() {
        // A flow ad counts as expired when it is missing or not ready. For the standard splash, a
        // missing ad or mediation manager also counts as expired.
        if ("flow".equals(adType)) {
            if (flowAd == null) {
                return true;
            }
            return !flowAd.isReady();
        }

		if (splashAd != null && splashAd.getMediationManager() != null) {
            return !splashAd.getMediationManager().isReady();
		}
        return true;
    }
}
