// Stand-in for the JiGuang JGSSP ad aggregation SDK (not served): the banner listener wrapper.
package cn.jiguang.jgssp.ad.adapter.listener;

import cn.jiguang.jgssp.ad.data.ADJgAdInfo;
import cn.jiguang.jgssp.ad.listener.ADJgBannerAdListener;

public class ADBannerListener extends ADBaseListener<ADJgBannerAdListener, ADJgAdInfo> {

    public ADBannerListener(String posId, String platform, ADJgBannerAdListener listener) {
        super(posId, platform, listener);
    }

    public void onAdReceive(ADJgAdInfo adInfo) {
        if (listener != null) {
            listener.onAdReceive(adInfo);
        }
    }
}
