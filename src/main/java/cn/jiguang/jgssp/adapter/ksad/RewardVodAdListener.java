/*
 * Handles the two-stage load of a Kuaishou reward video for RewardVodAdLoader. onRewardVideoResult
 * decides the outcome by storing the first ad and reporting its eCPM, or by failing with -20110 on
 * an empty result. onRewardVideoAdLoad only signals callVideoCache.
 */
package cn.jiguang.jgssp.adapter.ksad;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;

import java.util.List;

class RewardVodAdListener implements KsLoadManager.RewardVideoAdListener {
    final RewardVodAdLoader loader;

    RewardVodAdListener(RewardVodAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onError(int i, String s) {
        loader.callFailed(i, s);
    }

    @Override
    public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
        // The list passed here is not stored; loader.rewardVideoAd is set only in
        // onRewardVideoResult.
        loader.callVideoCache();
    }

    @Override
    public void onRewardVideoResult(@Nullable List<KsRewardVideoAd> list) {
        if (list != null && list.size() > 0) {
            loader.rewardVideoAd = list.get(0);
            loader.callSuccess(loader.rewardVideoAd.getECPM());
        } else {
            loader.callFailed(-20110, "返回的广告数据为空");
        }
    }
}
