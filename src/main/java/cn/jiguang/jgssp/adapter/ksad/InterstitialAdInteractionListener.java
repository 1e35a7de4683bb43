/*
 * Relays Kuaishou interstitial events to its InterstitialAdLoader: click, close and show map to
 * callClick, callClose and callExpose. Page-dismiss, skip and video playback events, including
 * playback errors, are received but dropped.
 */
package cn.jiguang.jgssp.adapter.ksad;

import com.kwad.sdk.api.KsInterstitialAd;

class InterstitialAdInteractionListener implements KsInterstitialAd.AdInteractionListener {
    final InterstitialAdLoader loader;

    InterstitialAdInteractionListener(InterstitialAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAdClicked() {
        loader.callClick();
    }

    @Override
    public void onAdClosed() {
        loader.callClose();
    }

    @Override
    public void onAdShow() {
        loader.callExpose();
    }

    @Override
    public void onPageDismiss() {

    }

    @Override
    public void onSkippedAd() {

    }

    @Override
    public void onVideoPlayEnd() {

    }

    @Override
    public void onVideoPlayError(int i, int i1) {

    }

    @Override
    public void onVideoPlayStart() {

    }
}
