/*
 * Passes load errors to the interstitial loader. On load it stores the ad and reports success at
 * once, without waiting for either video-cached callback.
 */
package cn.jiguang.jgssp.adapter.toutiao;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

class InterstitialLoadListener implements TTAdNative.FullScreenVideoAdListener {
	final InterstitialAdLoader loader;

	InterstitialLoadListener(InterstitialAdLoader ext) {
		loader = ext;
	}

	@Override
	public void onError(int errorCode, String errorMsg) {
		loader.callFailed(errorCode, errorMsg);
	}

	@Override
	public void onFullScreenVideoCached() {

	}

	@Override
	public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {

	}

	@Override
	public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
		loader.fullScreenAd = ad;
		loader.callSuccess();
	}

}
