/*
 * Listener sent to the Baidu SDK with an interstitial ad's bidding-failure report; onBiddingResult
 * does nothing, so its success flag, message and data are not read.
 */
package cn.jiguang.jgssp.adapter.baidu.bidding.impl;

import com.baidu.mobads.sdk.api.BiddingListener;

import java.util.HashMap;

class InterstitialFailListener implements BiddingListener {
    final InterstitialBidding owner;

    InterstitialFailListener(InterstitialBidding interstitialBidding) {
        this.owner = interstitialBidding;
    }

    @Override
    public void onBiddingResult(boolean success, String message, HashMap<String, Object> data) {
    }
}
