// Stand-in for the Baidu mobads ad SDK (com.baidu.mobads.sdk.api, not served): what every loaded ad offers for bidding.
// No ad is ever loaded here, so there is no price and a bidding report is refused.
package com.baidu.mobads.sdk.api;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.LinkedHashMap;

abstract class BiddingAd {

    /** Handler of the main thread, where the SDK delivers its callbacks. */
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** The price level; empty while no ad is loaded. */
    public String getECPMLevel() {
        return "";
    }

    public void biddingSuccess(LinkedHashMap<String, Object> extra, BiddingListener listener) {
        refuse(listener);
    }

    public void biddingFail(LinkedHashMap<String, Object> extra, BiddingListener listener) {
        refuse(listener);
    }

    private static void refuse(final BiddingListener listener) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onBiddingResult(false, "no ad loaded", new HashMap<String, Object>());
            }
        });
    }
}
