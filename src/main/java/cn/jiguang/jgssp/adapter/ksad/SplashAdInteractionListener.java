/*
 * Forwards Kuaishou splash-screen events to its SplashAdLoader: click, show start and show end
 * become callClick, callExpose and callClose. A show error is reported through callFailed with the
 * SDK's code and message. Download-tip dialog events are ignored.
 */
package cn.jiguang.jgssp.adapter.ksad;

import com.kwad.sdk.api.KsSplashScreenAd;

class SplashAdInteractionListener implements KsSplashScreenAd.SplashScreenAdInteractionListener {
    final SplashAdLoader loader;

    SplashAdInteractionListener(SplashAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAdClicked() {
        loader.callClick();
    }

    @Override
    public void onAdShowEnd() {
        loader.callClose();
    }

    @Override
    public void onAdShowError(int i, String s) {
        loader.callFailed(i, s);
    }

    @Override
    public void onAdShowStart() {
        loader.callExpose();
    }

    @Override
    public void onDownloadTipsDialogCancel() {

    }

    @Override
    public void onDownloadTipsDialogDismiss() {

    }

    @Override
    public void onDownloadTipsDialogShow() {

    }

    @Override
    public void onSkippedAd() {
        // A skip reports callSkip and then callClose, so the close is signalled on this path and
        // not only through onAdShowEnd.
        loader.callSkip();
        loader.callClose();
    }
}
