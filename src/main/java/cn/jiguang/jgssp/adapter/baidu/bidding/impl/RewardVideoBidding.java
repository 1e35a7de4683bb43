/*
 * Connects a Baidu RewardVideoAd to BiddingAdapter. Reports go back to the SDK as a single-entry
 * map keyed "reason" for a loss or "ecpm" for a win, each with a new listener. getECPM parses the
 * SDK's level string. If the ad is null, nothing is reported and getECPM returns 0.
 */
package cn.jiguang.jgssp.adapter.baidu.bidding.impl;

import cn.jiguang.jgssp.adapter.baidu.bidding.BiddingAdapter;

import com.baidu.mobads.sdk.api.RewardVideoAd;

import java.util.LinkedHashMap;

public class RewardVideoBidding implements BiddingAdapter {

    private RewardVideoAd ad;

    public RewardVideoBidding(RewardVideoAd rewardVideoAd) {
        this.ad = rewardVideoAd;
    }

    @Override
    public void reportBiddingFail(String winnerPrice) {
        if (this.ad != null) {
            LinkedHashMap<String, Object> extra = new LinkedHashMap<>();
            extra.put("reason", winnerPrice);
            this.ad.biddingFail(extra, new RewardFailListener(this));
        }
    }

    @Override
    public int getECPM() {
        if (ad == null) {
            return 0;
        }
        try {
            // Example: "150" gives 150, while a decimal, empty or null level throws in parseInt
            // and is caught as 0, the same value as a missing ad.
            return Integer.parseInt(ad.getECPMLevel());
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public void reportBiddingSuccess(int ecpm) {
        if (this.ad != null) {
            LinkedHashMap<String, Object> extra = new LinkedHashMap<>();
            extra.put("ecpm", ecpm);
            this.ad.biddingSuccess(extra, new RewardSuccessListener(this));
        }
    }
}
