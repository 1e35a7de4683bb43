/*
 * Forwards reward-video load events to RewardVodAdLoader. A loaded ad is stored in the loader's
 * rewardVideoAd field before callSuccess, so the loader can read it there. Errors go to
 * callFailed, and the caching callback that carries the ad triggers callVideoCache.
 */
package cn.jiguang.jgssp.adapter.toutiao;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

/**
 * 激励视频加载回调监听
 */
class RewardVodAdLoadListener implements TTAdNative.RewardVideoAdListener {
    final RewardVodAdLoader adLoader;

    RewardVodAdLoadListener(RewardVodAdLoader adLoader) {
        this.adLoader = adLoader;
    }

    @Override
    public void onError(int code, String message) {
        adLoader.callFailed(code, message);
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        adLoader.rewardVideoAd = ad;
        adLoader.callSuccess();
    }

    @Override
    public void onRewardVideoCached() {
    }

    @Override
    public void onRewardVideoCached(TTRewardVideoAd ad) {
        adLoader.callVideoCache();
    }
}
