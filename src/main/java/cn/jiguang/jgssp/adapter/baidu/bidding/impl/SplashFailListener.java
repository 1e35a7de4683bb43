/*
 * Listener sent to the Baidu SDK with a splash ad's bidding-failure report; onBiddingResult does
 * nothing, so the outcome it receives is not read.
 */
package cn.jiguang.jgssp.adapter.baidu.bidding.impl;

import com.baidu.mobads.sdk.api.BiddingListener;

import java.util.HashMap;

class SplashFailListener implements BiddingListener {
    final SplashBidding owner;

   SplashFailListener(SplashBidding splashBidding) {
        this.owner = splashBidding;
    }

    @Override
    public void onBiddingResult(boolean success, String message, HashMap<String, Object> data) {
    }
}
