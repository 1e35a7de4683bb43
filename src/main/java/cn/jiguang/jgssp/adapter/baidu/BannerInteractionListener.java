/*
 * Forwards interaction events of the banner's native response to BannerAdLoader: union and
 * ordinary clicks both count as a click, exposure as an expose, and exposure failure as a failure
 * with message "unknown".
 */
package cn.jiguang.jgssp.adapter.baidu;

import com.baidu.mobads.sdk.api.NativeResponse;

class BannerInteractionListener implements NativeResponse.AdInteractionListener {

    final BannerAdLoader loader;

    BannerInteractionListener(BannerAdLoader bannerAdLoader) {
        this.loader = bannerAdLoader;
    }

    @Override
    public void onAdUnionClick() {
        this.loader.callClick();
    }

    @Override
    public void onADExposed() {
        this.loader.callExpose();
    }

    @Override
    public void onAdClick() {
        this.loader.callClick();
    }

    @Override
    public void onADExposureFailed(int code) {
        this.loader.callFailed(code, "unknown");
    }

    @Override
    public void onADStatusChanged() {
    }
}
