/*
 * Relays express banner clicks and shows to the loader as click and exposure callbacks. Render
 * success and failure are not reported.
 */
package cn.jiguang.jgssp.adapter.toutiao;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

/**
 * 模版广告各种事件回调
 */
class BannerExpressInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {
	final BannerAdLoader loader;

	BannerExpressInteractionListener(BannerAdLoader ext) {
		loader = ext;
	}

	@Override
	public void onAdClicked(View view, int i) {
		loader.callClick();
	}

	@Override
	public void onAdShow(View view, int i) {
		loader.callExpose();
	}

	/**
	 * A render failure is not passed to the loader, so no failure callback follows from it.
	 */
	@Override
	public void onRenderFail(View view, String s, int i) {

	}

	@Override
	public void onRenderSuccess(View view, float v, float v1) {

	}
}
