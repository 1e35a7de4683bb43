/*
 * Receives the banner load result. It stores the first returned ad on the loader and reports
 * success, or reports failure with the SDK's error or a fixed code for an empty list.
 */
package cn.jiguang.jgssp.adapter.toutiao;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

class BannerLoadListener implements TTAdNative.NativeExpressAdListener {
	final BannerAdLoader loader;

	BannerLoadListener(BannerAdLoader ext) {
		loader = ext;
	}

	@Override
	public void onError(int errorCode, String errorMsg) {
		loader.callFailed(errorCode, errorMsg);
	}

	@Override
	public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
		// Any ads beyond the first are ignored, matching the slot's request for one ad.
		if (ads != null && ads.size() > 0) {
			loader.expressAd = ads.get(0);

			loader.callSuccess();
			return;
		}
		loader.callFailed(-20110, "\u8fd4\u56de\u7684\u5e7f\u544a\u6570\u636e\u4e3a\u7a7a");
	}
}
