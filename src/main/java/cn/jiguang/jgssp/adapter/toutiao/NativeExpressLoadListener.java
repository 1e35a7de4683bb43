/*
 * Receives the result of a template feed ad request for NativeAdLoader. Each TTNativeExpressAd is
 * wrapped in a FeedAd, built with the stored context and size, and added to the loader's feedAds
 * list. That list is then passed to callSuccess. An error or an empty result goes to callFailed
 * with the SDK code or the fixed code -20110.
 */
package cn.jiguang.jgssp.adapter.toutiao;

import android.content.Context;

import cn.jiguang.jgssp.adapter.toutiao.ad.FeedAd;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

/**
 * 信息流模板的加载监听器
 */
class NativeExpressLoadListener implements TTAdNative.NativeExpressAdListener {
    final NativeAdLoader adLoader;
    /**
     * The context and requested size are kept only to build each FeedAd. A context that is not an
     * Activity means FeedAd registers no dislike callback.
     */
    final Context context;
    final int width;
    final int height;

    NativeExpressLoadListener(NativeAdLoader adLoader, Context context, int width, int height) {
        this.adLoader = adLoader;
        this.context = context;
        this.width = width;
        this.height = height;
    }

    @Override
    public void onError(int code, String message) {
        adLoader.callFailed(code, message);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        if (ads != null && ads.size() > 0) {
            for (int i = 0; i < ads.size(); i++) {
                FeedAd feedAd = new FeedAd(ads.get(i), context, width, height);
                adLoader.feedAds.add(feedAd);
            }
            adLoader.callSuccess(adLoader.feedAds);
        } else {
            adLoader.callFailed(-20110, "\u8fd4\u56de\u7684\u5e7f\u544a\u6570\u636e\u4e3a\u7a7a");
        }
    }
}
