/*
 * Connects a Baidu NativeResponse to BiddingAdapter. getECPM turns the SDK's eCPM level string
 * into an int. The two report methods pass a single-entry map and a new listener to the response's
 * biddingFail or biddingSuccess. A null response makes all three calls do nothing, with getECPM
 * giving 0.
 */
package cn.jiguang.jgssp.adapter.baidu.bidding.impl;

import cn.jiguang.jgssp.adapter.baidu.bidding.BiddingAdapter;

import com.baidu.mobads.sdk.api.NativeResponse;

import java.util.LinkedHashMap;

public class NativeBidding implements BiddingAdapter {
    private NativeResponse ad;

    public NativeBidding(NativeResponse nativeResponse) {
        this.ad = nativeResponse;
    }

    @Override
    public void reportBiddingFail(String reasonCode) {
        if (this.ad != null) {
            LinkedHashMap<String, Object> extra = new LinkedHashMap<>();
            extra.put("reason", reasonCode);
            this.ad.biddingFail(extra, new NativeFailListener(this));
        }
    }

    @Override
    public int getECPM() {
        if (this.ad == null) {
            return 0;
        }
        try {
            // Example: "300" gives 300; "3.5", "" or null make parseInt throw, and the catch turns
            // that into 0.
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
            this.ad.biddingSuccess(extra, new NativeSuccessListener(this));
        }
    }
}
