/*
 * Maps events of a template splash ad onto SplashAdLoader. A click calls callClick and a show
 * calls callExpose. A render failure ends the splash through callClose rather than a failure
 * callback, and render success does nothing.
 */
package cn.jiguang.jgssp.adapter.toutiao;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

/**
 * 开屏视频交互监听
 */
class SplashExpressInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    final SplashAdLoader adLoader;

    SplashExpressInteractionListener(SplashAdLoader adLoader) {
        this.adLoader = adLoader;
    }

    @Override
    public void onAdClicked(View view, int i) {
        adLoader.callClick();
    }

    @Override
    public void onAdShow(View view, int i) {
        adLoader.callExpose();
    }

    @Override
    public void onRenderFail(View view, String s, int i) {
        adLoader.callClose();
    }

    @Override
    public void onRenderSuccess(View view, float v, float v1) {
    }
}
