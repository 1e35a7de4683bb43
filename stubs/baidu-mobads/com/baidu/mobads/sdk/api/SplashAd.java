// Stand-in for the Baidu mobads ad SDK (com.baidu.mobads.sdk.api, not served): a splash ad. No ad network is reachable,
// so a load reports onAdFailed on the main thread.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.ViewGroup;

public class SplashAd extends BiddingAd {

    private final String adPlaceId;
    private SplashInteractionListener listener;

    public SplashAd(Context context, String adPlaceId, RequestParameters parameters, SplashInteractionListener listener) {
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public void load() {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdFailed("no ad for " + adPlaceId);
                }
            }
        });
    }

    /** Nothing was loaded, so nothing is shown. */
    public void show(ViewGroup container) {
    }

    public void destroy() {
        listener = null;
    }
}
