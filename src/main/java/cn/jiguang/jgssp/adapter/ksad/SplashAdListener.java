/*
 * Receives the result of a Kuaishou splash request for SplashAdLoader. A non-null ad is stored in
 * loader.splashAd before its eCPM goes to callSuccess, while a null ad fails with -20110. SDK
 * errors pass through with their own code, and the request-result count is ignored.
 */
package cn.jiguang.jgssp.adapter.ksad;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;

class SplashAdListener implements KsLoadManager.SplashScreenAdListener {
    final SplashAdLoader loader;

    SplashAdListener(SplashAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onError(int i, String s) {
        loader.callFailed(i, s);
    }

    @Override
    public void onRequestResult(int i) {

    }

    @Override
    public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd ksSplashScreenAd) {
        if (ksSplashScreenAd != null) {
            loader.splashAd = ksSplashScreenAd;
            loader.callSuccess(ksSplashScreenAd.getECPM());
        } else {
            loader.callFailed(-20110, "返回的广告数据为空");
        }
    }
}
