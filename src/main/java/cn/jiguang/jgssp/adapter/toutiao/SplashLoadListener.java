/*
 * Receives the load result of a CSJ splash ad. On success the ad is stored in
 * SplashAdLoader.splashAd before callSuccess, so the loader can show it. On failure the error code
 * and message are forwarded, and both render callbacks are ignored.
 */
package cn.jiguang.jgssp.adapter.toutiao;

import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;

/**
 * 开屏广告加载监听器
 */
class SplashLoadListener implements TTAdNative.CSJSplashAdListener{

    final SplashAdLoader adLoader;

    SplashLoadListener(SplashAdLoader splashAdLoader) {
        this.adLoader = splashAdLoader;
    }

    @Override
    public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {
        adLoader.splashAd = csjSplashAd;
        adLoader.callSuccess();
    }

    @Override
    public void onSplashLoadFail(CSJAdError csjAdError) {
        // A null error object produces no callback at all, so the loader is not told of the
        // failure in that case.
        if (csjAdError!=null){
            adLoader.callFailed(csjAdError.getCode(),csjAdError.getMsg());
        }

    }

    @Override
    public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {

    }

    @Override
    public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {

    }
}
