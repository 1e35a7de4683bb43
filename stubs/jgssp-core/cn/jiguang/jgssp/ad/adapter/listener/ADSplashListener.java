// Stand-in for the JiGuang JGSSP ad aggregation SDK (not served): the splash listener wrapper.
package cn.jiguang.jgssp.ad.adapter.listener;

import cn.jiguang.jgssp.ad.data.ADJgAdInfo;
import cn.jiguang.jgssp.ad.listener.ADJgSplashAdListener;

public class ADSplashListener extends ADBaseListener<ADJgSplashAdListener, ADJgAdInfo> {

    public ADSplashListener(String posId, String platform, ADJgSplashAdListener listener) {
        super(posId, platform, listener);
    }

    public void onAdReceive(ADJgAdInfo adInfo) {
        if (listener != null) {
            listener.onAdReceive(adInfo);
        }
    }

    public void onAdSkip(ADJgAdInfo adInfo) {
        if (listener != null) {
            listener.onAdSkip(adInfo);
        }
    }
}
