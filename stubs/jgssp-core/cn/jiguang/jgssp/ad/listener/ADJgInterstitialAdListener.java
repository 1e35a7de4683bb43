// Stand-in for the JiGuang JGSSP ad aggregation SDK (not served): the interstitial listener.
package cn.jiguang.jgssp.ad.listener;

import cn.jiguang.jgssp.ad.data.ADJgAdInfo;

public interface ADJgInterstitialAdListener extends ADJgAdListener<ADJgAdInfo> {

    void onAdReceive(ADJgAdInfo adInfo);
}
