/*
 * Turns the user's dislike selection into a close on the banner loader; cancel and show events are
 * ignored.
 */
package cn.jiguang.jgssp.adapter.toutiao;

import com.bytedance.sdk.openadsdk.TTAdDislike;

class BannerDislikeListener implements TTAdDislike.DislikeInteractionCallback {
	final BannerAdLoader loader;

	BannerDislikeListener(BannerAdLoader ext) {
		loader = ext;
	}

	@Override
	public void onSelected(int i, String s, boolean b) {
		loader.callClose();
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onShow() {

	}
}
