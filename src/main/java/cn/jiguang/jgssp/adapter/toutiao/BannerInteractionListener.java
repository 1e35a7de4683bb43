/*
 * Maps banner interaction events to the loader's callbacks: click to callClick, dismiss to
 * callClose and show to callExpose. Render results are dropped.
 */
package cn.jiguang.jgssp.adapter.toutiao;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

class BannerInteractionListener implements TTNativeExpressAd.AdInteractionListener {
	final BannerAdLoader loader;

	BannerInteractionListener(BannerAdLoader ext) {
		loader = ext;
	}

	@Override
	public void onAdClicked(View view, int i) {
		loader.callClick();
	}

	@Override
	public void onAdDismiss() {
		loader.callClose();
	}

	@Override
	public void onAdShow(View view, int i) {
		loader.callExpose();
	}

	@Override
	public void onRenderFail(View view, String s, int i) {

	}

	@Override
	public void onRenderSuccess(View view, float v, float v1) {

	}
}
