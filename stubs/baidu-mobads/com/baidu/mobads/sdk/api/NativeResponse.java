// Stand-in for the Baidu mobads ad SDK (com.baidu.mobads.sdk.api, not served): a self-rendered feed ad. The tree only bids
// with it.
package com.baidu.mobads.sdk.api;

public class NativeResponse extends BiddingAd {
}
