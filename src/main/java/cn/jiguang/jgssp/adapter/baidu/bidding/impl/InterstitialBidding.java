/*
 * Connects an ExpressInterstitialAd to BiddingAdapter. A loss goes back to the SDK as a map with
 * the given value under "reason". A win goes back as a map with the price under "ecpm". Each
 * report carries a new listener. With a null ad both reports are skipped and getECPM returns 0.
 */
package cn.jiguang.jgssp.adapter.baidu.bidding.impl;

import cn.jiguang.jgssp.adapter.baidu.bidding.BiddingAdapter;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;

import java.util.LinkedHashMap;

public class InterstitialBidding implements BiddingAdapter {
    private ExpressInterstitialAd ad;

    public InterstitialBidding(ExpressInterstitialAd expressInterstitialAd) {
        this.ad = expressInterstitialAd;
    }

    @Override
    public void reportBiddingFail(String reason_code) {
        if (this.ad != null) {
            LinkedHashMap<String, Object> extra = new LinkedHashMap<>();
            extra.put("reason", reason_code);
            this.ad.biddingFail(extra, new InterstitialFailListener(this));
        }
    }

    @Override
    public int getECPM() {
        if (this.ad == null) {
            return 0;
        }
        try {
            // Example: "80" parses to 80; a decimal, empty or null level throws inside parseInt
            // and is caught, giving 0, the same value as the no-ad case.
            return Integer.parseInt(this.ad.getECPMLevel());
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public void reportBiddingSuccess(int price) {
        if (this.ad != null) {
            LinkedHashMap<String, Object> extra = new LinkedHashMap<>();
            extra.put("ecpm", price);
            this.ad.biddingSuccess(extra, new InterstitialSuccessListener(this));
        }
    }
}
