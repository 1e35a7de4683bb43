/*
 * Loads native ads either as express ads or as feed ads, each through its own listener that
 * receives this loader. The express listener also gets the context and the requested pixel size.
 * Release hands both ad lists to a shared utility.
 */
package cn.jiguang.jgssp.adapter.toutiao;

import android.content.Context;

import cn.jiguang.jgssp.ADJgSdk;
import cn.jiguang.jgssp.ad.adapter.bean.ADExtraData;
import cn.jiguang.jgssp.ad.adapter.loader.ADNativeLoader;
import cn.jiguang.jgssp.adapter.toutiao.ad.ExpressAd;
import cn.jiguang.jgssp.adapter.toutiao.ad.FeedAd;
import cn.jiguang.jgssp.adapter.toutiao.manager.TouTiaoSdkManager;
import cn.jiguang.jgssp.util.ADJgAdUtil;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;

import java.util.ArrayList;
import java.util.List;

public class NativeAdLoader extends ADNativeLoader {
    /**
     * Package-private lists that adapterRelease releases together, so anything kept here is
     * cleaned up with the loader.
     */
    List<FeedAd> feedAds = new ArrayList<>();
    List<ExpressAd> expressAds = new ArrayList<>();

    @Override
    public void adapterLoadExpressAd(Context context, String placementId, ADExtraData adExtraData) {
        TTAdNative adNative = TouTiaoSdkManager.getInstance().getAdNative(context);
        if (adNative == null) {
            callFailed(-1,
                    "\u5934\u6761SDK createNative\u5931\u8d25\uff0c\u53ef\u80fd\u521d\u59cb\u5316\u5931\u8d25\u6216\u521d\u59cb\u5316\u6570\u636e\u6709\u8bef");
            return;
        }

        float density = ADJgSdk.getInstance().getInitiallyDensity();

        int width = adExtraData.getAdWidth();
        int height = adExtraData.getAdHeight();
        // Width in dp for the express view; for example, 1080 px at density 3.0 gives 360 dp.
        float tmpExpressViewWidth = (float) (width / density);
        // A height of zero or less is passed as 0 rather than being divided by the density.
        float tmpExpressViewHeight = height <= 0 ? 0 : (float) (height / density);

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(placementId)
                .setSupportDeepLink(true)
                .setAdCount(adExtraData.getAdCount())
                .setExpressViewAcceptedSize(tmpExpressViewWidth, tmpExpressViewHeight)
                .setImageAcceptedSize(640,320)
                .build();
        // The raw pixel width and height also go to the listener, alongside the dp sizes set in
        // the slot.
        adNative.loadNativeExpressAd(adSlot, new NativeExpressLoadListener(this, context, width, height));
    }

    @Override
    public void adapterLoadNativeAd(Context context, String placementId, ADExtraData adExtraData) {
        TTAdNative adNative = TouTiaoSdkManager.getInstance().getAdNative(context);
        if (adNative == null) {
            callFailed(-1,
                    "\u5934\u6761SDK createNative\u5931\u8d25\uff0c\u53ef\u80fd\u521d\u59cb\u5316\u5931\u8d25\u6216\u521d\u59cb\u5316\u6570\u636e\u6709\u8bef");
            return;
        }

        // Feed ads get no express view size, only the fixed 640 by 320 image size.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(placementId)
                .setSupportDeepLink(true)
                .setAdCount(adExtraData.getAdCount())
                .setImageAcceptedSize(640,320)
                .build();
        adNative.loadFeedAd(adSlot, new FeedAdLoadListener(this));
    }

    @Override
    public void adapterRelease() {
        ADJgAdUtil.releaseList(feedAds);
        ADJgAdUtil.releaseList(expressAds);
    }
}
