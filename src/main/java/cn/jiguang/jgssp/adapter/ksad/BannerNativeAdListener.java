/*
 * Receives the result of a Kuaishou native-ad request made for a banner and writes it into the
 * BannerAdLoader's fields. On success it keeps the ad, builds a BannerAdWrapper sized by the width
 * and height fixed at construction, and reports the ad's eCPM. SDK errors pass through to
 * callFailed with their own code and message.
 */
package cn.jiguang.jgssp.adapter.ksad;

import androidx.annotation.Nullable;

import cn.jiguang.jgssp.adapter.ksad.nativead.BannerAdWrapper;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;

import java.util.List;

class BannerNativeAdListener implements KsLoadManager.NativeAdListener {
    private final BannerAdLoader loader;
    private final int adWidth;
    private final int adHeight;

    BannerNativeAdListener(BannerAdLoader loader, int adWidth, int adHeight) {
        this.loader = loader;
        this.adWidth = adWidth;
        this.adHeight = adHeight;
    }

    @Override
    public void onError(int i, String s) {
        loader.callFailed(i, s);
    }

    @Override
    public void onNativeAdLoad(@Nullable List<KsNativeAd> list) {
        // Only the first ad is used. A null or empty list is reported as a failure.
        if (list != null && list.size() > 0) {

            loader.nativeAd = list.get(0);
            // The wrapper is built from loader.nativeAd as set on the line above, so these two
            // steps must stay in this order.
            loader.bannerAdWrapper = new BannerAdWrapper(loader.nativeAd, adWidth, adHeight);
            // Both loader fields are assigned before callSuccess runs, so they are already in
            // place when success is reported.
            loader.callSuccess(loader.nativeAd.getECPM());
        } else {
            loader.callFailed(-1, "native ad list is empty");
        }
    }
}
