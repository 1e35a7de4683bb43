/*
 * Forwards show, click and close events of a CSJ splash ad to SplashAdLoader, adding a skip event
 * for one close type.
 */
package cn.jiguang.jgssp.adapter.toutiao;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

/**
 * 开屏广告交互监听
 */
class SplashInteractionListener2 implements CSJSplashAd.SplashAdListener {

    final SplashAdLoader adLoader;

    SplashInteractionListener2(SplashAdLoader adLoader) {
        this.adLoader = adLoader;
    }

    @Override
    public void onSplashAdShow(CSJSplashAd csjSplashAd) {
        adLoader.callExpose();
    }

    @Override
    public void onSplashAdClick(CSJSplashAd csjSplashAd) {
        adLoader.callClick();
    }

    @Override
    public void onSplashAdClose(CSJSplashAd csjSplashAd, int i) {
        // 关闭类型为 1 时视为跳过
        if (i == 1){
            adLoader.callSkip();
        }
        // callClose runs for every close type, so type 1 gives callSkip followed by callClose,
        // while type 2 gives callClose alone.
        adLoader.callClose();
    }


}
