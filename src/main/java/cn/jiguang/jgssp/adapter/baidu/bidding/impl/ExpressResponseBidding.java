/*
 * Connects an express feed ad's ExpressResponse to BiddingAdapter. getECPM parses the SDK's eCPM
 * level string. The two report methods each send a one-entry map back to the SDK, along with a new
 * listener. A null response makes every call do nothing, and in that case getECPM returns 0.
 */
package cn.jiguang.jgssp.adapter.baidu.bidding.impl;

import cn.jiguang.jgssp.adapter.baidu.bidding.BiddingAdapter;

import com.baidu.mobads.sdk.api.ExpressResponse;

import java.util.LinkedHashMap;

/**
 * @desc:针对信息流模板广告（ExpressResponse）的竞价
 */
public class ExpressResponseBidding implements BiddingAdapter {

    private ExpressResponse ad;

    public ExpressResponseBidding(ExpressResponse expressResponse) {
        this.ad = expressResponse;
    }

    @Override
    public void reportBiddingFail(String winnerPrice) {
        if (this.ad != null) {
            LinkedHashMap<String, Object> extra = new LinkedHashMap<>();
            extra.put("reason", winnerPrice);
            this.ad.biddingFail(extra, new ExpressFailListener(this));
        }
    }

    @Override
    public int getECPM() {
        if (ad == null) {
            return 0;
        }
        // Example: a level of "120" gives 120, while "12.5", an empty string or null makes
        // parseInt throw and gives 0, so 0 means either no ad or an unreadable level.
        try {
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
            this.ad.biddingSuccess(extra, new ExpressSuccessListener(this));
        }
    }
}
