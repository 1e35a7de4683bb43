/*
 * Maps Baidu express interstitial callbacks onto InterstitialAdLoader events. Click, exposure and
 * close pass straight through, a load reports success with the parsed ECPM level when possible,
 * and no-ad, failed load, exposure failure and cache failure are all reported as failures.
 */
package cn.jiguang.jgssp.adapter.baidu;

import com.baidu.mobads.sdk.api.ExpressInterstitialListener;

class InterstitialAdListener2 implements ExpressInterstitialListener {

    final InterstitialAdLoader loader;

    InterstitialAdListener2(InterstitialAdLoader interstitialAdLoader) {
        this.loader = interstitialAdLoader;
    }

    @Override
    public void onAdClick() {
        this.loader.callClick();
    }

    @Override
    public void onAdCacheSuccess() {
    }

    @Override
    public void onLpClosed() {
    }

    @Override
    public void onADExposed() {
        this.loader.callExpose();
    }

    @Override
    public void onAdFailed(int code, String message) {
        this.loader.callFailed(code, message);
    }

    @Override
    public void onAdClose() {
        this.loader.callClose();
    }

    @Override
    public void onADLoaded() {
        try {
            // The price is read from the loader's interstitialAd; if getECPMLevel is not a valid
            // integer, success is reported without a price.
            this.loader.callSuccess(Integer.parseInt(this.loader.interstitialAd.getECPMLevel()));
        } catch (Exception unused) {
            this.loader.callSuccess();
        }
    }

    @Override
    public void onADExposureFailed() {
        // These callbacks supply no error code, so -1 is used.
        this.loader.callFailed(-1, "baidu ad exposure failed");
    }

    @Override
    public void onAdCacheFailed() {
        this.loader.callFailed(-1, "baidu ad cache failed");
    }

    @Override
    public void onNoAd(int code, String message) {
        this.loader.callFailed(code, message);
    }
}
