// Stand-in for the Baidu mobads ad SDK (com.baidu.mobads.sdk.api, not served): an interstitial. The tree only bids with it.
package com.baidu.mobads.sdk.api;

public class ExpressInterstitialAd extends BiddingAd {
}
