// Stand-in for the Pangle (CSJ) open ad SDK (com.bytedance.sdk.openadsdk, not served): the dislike dialog's answers.
package com.bytedance.sdk.openadsdk.mediation.ad;

public interface IMediationDislikeCallback {

    void onShow();

    void onSelected(int position, String value);

    void onCancel();
}
