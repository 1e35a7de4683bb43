/*
 * Receives the result of a self-rendered feed ad request for NativeAdLoader. Each returned
 * TTFeedAd is wrapped in an ExpressAd and added to the loader's expressAds list, which is then
 * passed to callSuccess. An SDK error, a null list or an empty list goes to callFailed instead.
 */
package cn.jiguang.jgssp.adapter.toutiao;

import cn.jiguang.jgssp.adapter.toutiao.ad.ExpressAd;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;

import java.util.List;

/**
 * 自渲染的加载监听器
 */
class FeedAdLoadListener implements TTAdNative.FeedAdListener {
    final NativeAdLoader adLoader;


    FeedAdLoadListener(NativeAdLoader adLoader) {
        this.adLoader = adLoader;
    }

    @Override
    public void onError(int code, String message) {
        adLoader.callFailed(code, message);
    }

    @Override
    public void onFeedAdLoad(List<TTFeedAd> ttFeedAds) {
        if (ttFeedAds != null && ttFeedAds.size() > 0) {
            for (int i = 0; i < ttFeedAds.size(); i++) {
                ExpressAd expressAd = new ExpressAd(ttFeedAds.get(i));
                // This adds to the list rather than replacing it, so any ads already in the
                // loader's list are reported again in the same callSuccess call.
                adLoader.expressAds.add(expressAd);
            }
            adLoader.callSuccess(adLoader.expressAds);
        } else {
            // A null or empty list is reported as a failure with the fixed code -20110, not as a
            // success with no ads.
            adLoader.callFailed(-20110, "\u8fd4\u56de\u7684\u5e7f\u544a\u6570\u636e\u4e3a\u7a7a");
        }
    }
}
