/*
 * Loads and shows a Baidu reward video for the ADRewardLoader framework and reports bidding
 * outcomes for it. adapterLoadAd creates the RewardVideoAd with a RewardVodAdListener that calls
 * back into this loader. It applies skip-dialog, download-confirm and optional reward settings,
 * then starts loading. adapterShow and adapterBiddingResult only act once that ad exists.
 */
package cn.jiguang.jgssp.adapter.baidu;

import android.content.Context;
import android.text.TextUtils;

import cn.jiguang.jgssp.ad.adapter.bean.ADExtraData;
import cn.jiguang.jgssp.ad.adapter.loader.ADRewardLoader;
import cn.jiguang.jgssp.adapter.baidu.bidding.impl.RewardVideoBidding;
import cn.jiguang.jgssp.adapter.baidu.util.BiddingHelper;
import cn.jiguang.jgssp.adapter.baidu.util.DownloadPolicy;

import com.baidu.mobads.sdk.api.RewardVideoAd;

import java.util.ArrayList;

public class RewardVodAdLoader extends ADRewardLoader {
    /**
     * Set by loadAd and read by RewardVodAdListener for the price; it stays null until a load is
     * started.
     */
    RewardVideoAd rewardVideoAd;

    @Override
    public void adapterBiddingResult(int i, ArrayList<Double> arrayList) {
        if (this.rewardVideoAd == null) {
            return;
        }
        RewardVideoBidding rewardVideoBidding = new RewardVideoBidding(this.rewardVideoAd);
        // Code 10009 sends the price list through reportBiddingPrices; any other code goes to
        // reportBiddingResult together with the code and prices.
        if (i == 10009) {
            BiddingHelper.reportBiddingPrices(rewardVideoBidding, arrayList);
        } else {
            BiddingHelper.reportBiddingResult(rewardVideoBidding, i, arrayList);
        }
    }

    @Override
    public void adapterLoadAd(Context context, String slotId, ADExtraData extraData) {
        loadAd(context, slotId, extraData);
    }

    @Override
    public void adapterRelease() {
    }

    @Override
    public boolean hasExpired() {
        // Always returns false, so expiry is never signalled.
        return false;
    }

    @Override
    public void adapterShow(Context context) {
        RewardVideoAd rewardVideoAd = this.rewardVideoAd;
        if (rewardVideoAd != null) {
            rewardVideoAd.show();
        }
    }

    private void loadAd(Context context, String slotId, ADExtraData extraData) {
        this.rewardVideoAd = new RewardVideoAd(context, slotId, new RewardVodAdListener(this));
        this.rewardVideoAd.setShowDialogOnSkip(true);
        this.rewardVideoAd.setDownloadAppConfirmPolicy(DownloadPolicy.getDownloadConfirmPolicy());
        if (extraData != null) {
            String rewardUserId = extraData.getRewardUserId();
            String rewardCustom = extraData.getRewardCustom();
            // Null or empty user id and custom data are not passed to the ad.
            if (this.rewardVideoAd != null && !TextUtils.isEmpty(rewardUserId)) {
                this.rewardVideoAd.setUserId(rewardUserId);
            }
            if (this.rewardVideoAd != null && !TextUtils.isEmpty(rewardCustom)) {
                this.rewardVideoAd.setExtraInfo(rewardCustom);
            }
        }
        // load runs last, so every setting above is applied before the request.
        this.rewardVideoAd.load();
    }
}
