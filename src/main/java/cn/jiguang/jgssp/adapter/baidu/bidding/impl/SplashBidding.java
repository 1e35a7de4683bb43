/*
 * Connects a Baidu SplashAd to BiddingAdapter. A loss is sent as a map holding the given value
 * under "reason", and a win as a map holding the price under "ecpm". Each report goes with a new
 * listener. A null ad skips both reports, and getECPM returns 0.
 */
package cn.jiguang.jgssp.adapter.baidu.bidding.impl;

import cn.jiguang.jgssp.adapter.baidu.bidding.BiddingAdapter;

import com.baidu.mobads.sdk.api.SplashAd;

import java.util.LinkedHashMap;

public class SplashBidding implements BiddingAdapter {
    private SplashAd ad;

    public SplashBidding(SplashAd splashAd) {
        this.ad = splashAd;
    }

    @Override
    public void reportBiddingFail(String reason_code) {
        if (this.ad != null) {
            LinkedHashMap<String, Object> extra = new LinkedHashMap<>();
            extra.put("reason", reason_code);
            this.ad.biddingFail(extra, new SplashFailListener(this));
        }
    }

    @Override
    public int getECPM() {
        if (this.ad == null) {
            return 0;
        }
        try {
            // Example: "60" gives 60; "6.0", an empty string or null throws inside parseInt and is
            // turned into 0 by the catch.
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
            this.ad.biddingSuccess(extra, new SplashSuccessListener(this));
        }
    }
}
