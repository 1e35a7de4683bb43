/*
 * Forwards Baidu reward-video callbacks to RewardVodAdLoader. Show, click and close become expose,
 * click and close events. A finished download is reported as video cached, play completion as
 * video complete, and the reward verification flag is passed on as a reward map.
 */
package cn.jiguang.jgssp.adapter.baidu;

import com.baidu.mobads.sdk.api.RewardVideoAd;

import java.util.HashMap;

class RewardVodAdListener implements RewardVideoAd.RewardVideoAdListener {

    final RewardVodAdLoader loader;

    RewardVodAdListener(RewardVodAdLoader rewardVodAdLoader) {
        this.loader = rewardVodAdLoader;
    }

    @Override
    public void onAdShow() {
        this.loader.callExpose();
    }

    @Override
    public void onAdClick() {
        this.loader.callClick();
    }

    @Override
    public void onAdClose(float progress) {
        this.loader.callClose();
    }

    @Override
    public void onAdFailed(String message) {
        this.loader.callFailed(-1, message);
    }

    @Override
    public void onVideoDownloadFailed() {
    }

    @Override
    public void onVideoDownloadSuccess() {
        this.loader.callVideoCache();
    }

    @Override
    public void playCompletion() {
        this.loader.callVideoComplete();
    }

    @Override
    public void onRewardVerify(boolean rewardVerify) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("rewardVerify", rewardVerify);
        // The map holds one entry, key "rewardVerify", whose Boolean value is the SDK's
        // verification result.
        this.loader.callReward(hashMap);
    }

    @Override
    public void onAdSkip(float progress) {
    }

    @Override
    public void onAdLoaded() {
        // A load callback with no stored ad reports nothing; otherwise the parsed ECPM level is
        // the price, or success is reported without one if parsing fails.
        if (this.loader.rewardVideoAd != null) {
            try {
                this.loader.callSuccess(Integer.parseInt(this.loader.rewardVideoAd.getECPMLevel()));
            } catch (Exception unused) {
                this.loader.callSuccess();
            }
        }
    }
}
