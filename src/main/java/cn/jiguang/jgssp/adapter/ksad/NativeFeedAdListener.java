/*
 * Converts a Kuaishou feed-ad load result for NativeAdLoader into FeedAdWrapper objects. Each
 * wrapper carries the loader's adInfoParams, its closeButtonVisible setting and the ad's own eCPM.
 * All ads go out through callSuccess, and a null or empty list yields an empty list instead of
 * callFailed.
 */
package cn.jiguang.jgssp.adapter.ksad;

import androidx.annotation.Nullable;

import cn.jiguang.jgssp.adapter.ksad.nativead.FeedAdWrapper;

import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;

import java.util.ArrayList;
import java.util.List;

class NativeFeedAdListener implements KsLoadManager.FeedAdListener {
    final NativeAdLoader loader;

    NativeFeedAdListener(NativeAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onError(int i, String s) {
        loader.callFailed(i, s);
    }

    @Override
    public void onFeedAdLoad(@Nullable List<KsFeedAd> list) {

        List result = new ArrayList<>();

        if (list != null && list.size() > 0) {

            for (int i = 0; i < list.size(); i++) {
                FeedAdWrapper ksFeedAdInfo = new FeedAdWrapper(list.get(i), loader.adInfoParams);
                // The boolean is copied into each wrapper at load time, so later changes to
                // loader.closeButtonVisible do not reach wrappers already built.
                ksFeedAdInfo.setCloseButtonVisible(loader.closeButtonVisible);

                ksFeedAdInfo.setEcpm(list.get(i).getECPM());
                result.add(ksFeedAdInfo);
            }
        }

        loader.callSuccess(result);

    }
}
