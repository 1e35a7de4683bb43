/*
 * Listener sent to the Baidu SDK with a reward video's bidding-success report; onBiddingResult
 * does nothing, so the result flag, message and data are not read.
 */
package cn.jiguang.jgssp.adapter.baidu.bidding.impl;

import com.baidu.mobads.sdk.api.BiddingListener;

import java.util.HashMap;

class RewardSuccessListener implements BiddingListener {
    final RewardVideoBidding owner;

   RewardSuccessListener(RewardVideoBidding rewardVideoBidding) {
        this.owner = rewardVideoBidding;
    }

    @Override
    public void onBiddingResult(boolean success, String message, HashMap<String, Object> data) {
    }
}
