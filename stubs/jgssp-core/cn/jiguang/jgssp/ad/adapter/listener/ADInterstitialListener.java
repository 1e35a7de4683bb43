// Stand-in for the JiGuang JGSSP ad aggregation SDK (not served): the interstitial listener wrapper.
package cn.jiguang.jgssp.ad.adapter.listener;

import cn.jiguang.jgssp.ad.data.ADJgAdInfo;
import cn.jiguang.jgssp.ad.listener.ADJgInterstitialAdListener;

public class ADInterstitialListener extends ADBaseListener<ADJgInterstitialAdListener, ADJgAdInfo> {

    public ADInterstitialListener(String posId, String platform, ADJgInterstitialAdListener listener) {
        super(posId, platform, listener);
    }

    public void onAdReceive(ADJgAdInfo adInfo) {
        if (listener != null) {
            listener.onAdReceive(adInfo);
        }
    }
}
