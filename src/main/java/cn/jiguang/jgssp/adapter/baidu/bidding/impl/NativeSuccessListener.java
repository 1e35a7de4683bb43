/*
 * Listener sent to the Baidu SDK with a native ad's bidding-success report; onBiddingResult does
 * nothing, so the outcome it receives is not read.
 */
package cn.jiguang.jgssp.adapter.baidu.bidding.impl;

import com.baidu.mobads.sdk.api.BiddingListener;

import java.util.HashMap;

class NativeSuccessListener implements BiddingListener {
    final NativeBidding owner;

   NativeSuccessListener(NativeBidding nativeBidding) {
        this.owner = nativeBidding;
    }

    @Override
    public void onBiddingResult(boolean success, String message, HashMap<String, Object> data) {
    }
}
