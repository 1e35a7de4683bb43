/*
 * Translates Baidu splash callbacks into SplashAdLoader events. Exposure, click, dismissal and
 * skip map to expose, click, close and skip, and a load failure is reported with code -1 and the
 * SDK message.
 */
package cn.jiguang.jgssp.adapter.baidu;

import com.baidu.mobads.sdk.api.SplashInteractionListener;

class SplashAdListener implements SplashInteractionListener {

    final SplashAdLoader loader;

    SplashAdListener(SplashAdLoader splashAdLoader) {
        this.loader = splashAdLoader;
    }

    @Override
    public void onAdExposed() {
        this.loader.callExpose();
    }

    @Override
    public void onADLoaded() {
        // Nothing is reported if the loader has no splashAd; otherwise the ECPM level is parsed as
        // the price, falling back to a success without a price when it is not an integer.
        if (this.loader.splashAd != null) {
            try {
                this.loader.callSuccess(Integer.parseInt(this.loader.splashAd.getECPMLevel()));
            } catch (Exception unused) {
                this.loader.callSuccess();
            }
        }
    }

    @Override
    public void onLpClosed() {
    }

    @Override
    public void onAdPresent() {
    }

    @Override
    public void onAdClick() {
        this.loader.callClick();
    }

    @Override
    public void onAdDismissed() {
        this.loader.callClose();
    }

    @Override
    public void onAdSkip() {
        this.loader.callSkip();
    }

    @Override
    public void onAdCacheSuccess() {
    }

    @Override
    public void onAdCacheFailed() {
    }

    @Override
    public void onAdFailed(String message) {
        this.loader.callFailed(-1, message);
    }
}
