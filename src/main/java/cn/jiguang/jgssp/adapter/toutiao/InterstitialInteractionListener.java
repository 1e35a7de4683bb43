/*
 * Relays full-screen video events to the interstitial loader: show as exposure, bar click as click
 * and close as close. Video completion and skip are ignored.
 */
package cn.jiguang.jgssp.adapter.toutiao;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

class InterstitialInteractionListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
	final InterstitialAdLoader loader;

	InterstitialInteractionListener(InterstitialAdLoader ext) {
		loader = ext;
	}

	@Override
	public void onAdShow() {
		loader.callExpose();
	}

	@Override
	public void onAdVideoBarClick() {
		loader.callClick();
	}

	@Override
	public void onAdClose() {
		loader.callClose();
	}

	@Override
	public void onVideoComplete() {

	}

	@Override
	public void onSkippedVideo() {

	}
}
