/*
 * Maps Kuaishou reward-video events onto its RewardVodAdLoader's callbacks: click, page dismiss,
 * reward verification, play start, play end and play error. Extra-reward, step-reward and
 * skip-to-end events are ignored. Both reward-verification overloads report a reward, and the map
 * overload passes the SDK's result data along.
 */
package cn.jiguang.jgssp.adapter.ksad;

import com.kwad.sdk.api.KsRewardVideoAd;

import java.util.Map;

class RewardVodAdInteractionListener implements KsRewardVideoAd.RewardAdInteractionListener {
    final RewardVodAdLoader loader;

    RewardVodAdInteractionListener(RewardVodAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAdClicked() {
        loader.callClick();
    }

    @Override
    public void onExtraRewardVerify(int i) {

    }

    @Override
    public void onPageDismiss() {
        loader.callClose();
    }

    @Override
    public void onRewardStepVerify(int i, int i1) {

    }

    @Override
    public void onRewardVerify() {
        loader.callReward();
    }

    @Override
    public void onVideoPlayEnd() {
        loader.callVideoComplete();
    }

    @Override
    public void onVideoPlayError(int i, int i1) {
        // The second SDK error code has no parameter of its own, so it is folded into the message
        // text; for example (5, 12) becomes callVideoError(5, "extraCode : 12").
        loader.callVideoError(i, "extraCode : " + i1);
    }

    @Override
    public void onVideoPlayStart() {
        // Exposure is reported when the video starts, because no separate show event is handled.
        loader.callExpose();
    }

    @Override
    public void onVideoSkipToEnd(long l) {

    }

    @Override
    public void onRewardVerify(final Map<String, Object> result) {
        loader.callReward(result);
    }
}
