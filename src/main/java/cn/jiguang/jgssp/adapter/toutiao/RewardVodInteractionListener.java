/*
 * Turns playback events of a shown reward video into RewardVodAdLoader callbacks: show, bar click,
 * close and completion map to callExpose, callClick, callClose and callVideoComplete. Skip, video
 * error and onRewardVerify are ignored, so rewards reach the loader only through onRewardArrived.
 */
package cn.jiguang.jgssp.adapter.toutiao;

import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.util.HashMap;

/**
 * 激励视频广告交互监听
 */
class RewardVodInteractionListener implements TTRewardVideoAd.RewardAdInteractionListener {

    final RewardVodAdLoader adLoader;

    RewardVodInteractionListener(RewardVodAdLoader rewardVodAdLoader) {
        adLoader = rewardVodAdLoader;
    }

    @Override
    public void onAdShow() {
        adLoader.callExpose();
    }

    @Override
    public void onSkippedVideo() {

    }

    @Override
    public void onAdVideoBarClick() {
        adLoader.callClick();
    }

    @Override
    public void onAdClose() {
        adLoader.callClose();

    }

    @Override
    public void onVideoComplete() {
        adLoader.callVideoComplete();
    }

    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {


    }

    @Override
    public void onRewardArrived(boolean b, int i, Bundle bundle) {
        // The map is built only when the loader has a listener; without one the reward event is
        // dropped. The bundle values are copied under the bundle's own keys, next to the validity
        // flag and reward type.
        if (adLoader.getAdListener() != null) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("isRewardValid", b);
            map.put("rewardType", i);
            map.put("reward_extra_key_error_code", bundle.get("reward_extra_key_error_code"));
            map.put("reward_extra_key_error_msg", bundle.get("reward_extra_key_error_msg"));
            map.put("reward_extra_key_reward_name", bundle.get("reward_extra_key_reward_name"));
            map.put("reward_extra_key_reward_amount", bundle.get("reward_extra_key_reward_amount"));
            adLoader.callReward(map);
        }
    }

    @Override
    public void onVideoError() {

    }
}
