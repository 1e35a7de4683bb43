/*
 * Receives the load result of a template splash ad request. On success the first ad is wrapped in
 * a FlowSplashAd and stored in the loader's flowAd field before callSuccess, so the loader can
 * show it. Errors and empty results go to callFailed.
 */
package cn.jiguang.jgssp.adapter.toutiao;

import cn.jiguang.jgssp.adapter.toutiao.ad.FlowSplashAd;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

/**
 * 开屏模板广告的加载监听器
 */
class SplashExpressLoadListener implements TTAdNative.NativeExpressAdListener {
    final SplashAdLoader adLoader;

    SplashExpressLoadListener(SplashAdLoader splashAdLoader) {
        this.adLoader = splashAdLoader;
    }

    @Override
    public void onError(int code, String message) {
        adLoader.callFailed(code, message);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        if (ads != null && ads.size()>0){
            // Only the first returned ad is wrapped; any further ads in the list are ignored.
            adLoader.flowAd = new FlowSplashAd(ads.get(0));
            adLoader.callSuccess();
        }else{
            adLoader.callFailed(-20110, "\u8fd4\u56de\u7684\u5e7f\u544a\u6570\u636e\u4e3a\u7a7a");
        }
    }
}
