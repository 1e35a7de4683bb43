/*
 * Listener sent to the Baidu SDK with an express ad's bidding-failure report; onBiddingResult does
 * nothing, so the success flag, message and data it receives are not read.
 */
package cn.jiguang.jgssp.adapter.baidu.bidding.impl;

import com.baidu.mobads.sdk.api.BiddingListener;

import java.util.HashMap;

class ExpressFailListener implements BiddingListener {

    final ExpressResponseBidding owner;

    ExpressFailListener(ExpressResponseBidding expressResponseBidding) {
        this.owner = expressResponseBidding;
    }

    @Override
    public void onBiddingResult(boolean success, String message, HashMap<String, Object> data) {
    }
}
