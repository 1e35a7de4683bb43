// Stand-in for the JiGuang JGSSP ad aggregation SDK (not served): the banner listener.
package cn.jiguang.jgssp.ad.listener;

import cn.jiguang.jgssp.ad.data.ADJgAdInfo;

public interface ADJgBannerAdListener extends ADJgAdListener<ADJgAdInfo> {

    void onAdReceive(ADJgAdInfo adInfo);
}
