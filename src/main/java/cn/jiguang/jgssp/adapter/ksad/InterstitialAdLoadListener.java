/*
 * Handles the load result of a Kuaishou interstitial request for its InterstitialAdLoader. The
 * first ad of a non-empty list is kept in loader.interstitialAd and its eCPM is passed to
 * callSuccess. SDK errors pass through with their own code.
 */
package cn.jiguang.jgssp.adapter.ksad;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;

import java.util.List;

class InterstitialAdLoadListener implements KsLoadManager.InterstitialAdListener {
    final InterstitialAdLoader loader;

    InterstitialAdLoadListener(InterstitialAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onError(int i, String s) {
        loader.callFailed(i, s);
    }

    @Override
    public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> list) {

        if (list != null && list.size() > 0) {
            loader.interstitialAd = list.get(0);
            loader.callSuccess(loader.interstitialAd.getECPM());
        } else {
            // A null or empty list fails with the fixed code -20110 rather than an SDK code.
            loader.callFailed(-20110, "返回的广告数据为空");
        }
    }

    /**
     * The request-result count is ignored; only onInterstitialAdLoad decides success or failure.
     */
    @Override
    public void onRequestResult(int i) {

    }
}
