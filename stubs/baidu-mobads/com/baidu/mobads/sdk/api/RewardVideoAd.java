// Stand-in for the Baidu mobads ad SDK (com.baidu.mobads.sdk.api, not served): a reward video. No ad network is
// reachable, so a load reports onAdFailed on the main thread.
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class RewardVideoAd extends BiddingAd {

    public interface RewardVideoAdListener {
        void onAdLoaded();

        void onAdFailed(String message);

        void onAdShow();

        void onAdClick();

        void onAdClose(float playProgress);

        void onAdSkip(float playProgress);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void playCompletion();

        void onRewardVerify(boolean rewardVerify);
    }

    private final String adPlaceId;
    private final RewardVideoAdListener listener;
    private boolean showDialogOnSkip;
    private int downloadAppConfirmPolicy;
    private String userId;
    private String extraInfo;

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener) {
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public void setShowDialogOnSkip(boolean showDialogOnSkip) {
        this.showDialogOnSkip = showDialogOnSkip;
    }

    public void setDownloadAppConfirmPolicy(int policy) {
        this.downloadAppConfirmPolicy = policy;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void load() {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdFailed("no ad for " + adPlaceId);
            }
        });
    }

    /** Nothing was loaded, so nothing is shown. */
    public void show() {
    }
}
