/*
 * Closes a FeedAd when a dislike option is selected, by calling FeedAd.callClose. The cancel and
 * show events do nothing.
 */
package cn.jiguang.jgssp.adapter.toutiao.ad;

import com.bytedance.sdk.openadsdk.TTAdDislike;

class FeedDislikeListener implements TTAdDislike.DislikeInteractionCallback {

    final FeedAd feedAd;

    FeedDislikeListener(FeedAd feedAd) {
        this.feedAd = feedAd;
    }

    @Override
    public void onSelected(int position, String value, boolean enforce) {
        feedAd.callClose();
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onShow() {

    }
}
