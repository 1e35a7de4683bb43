// Stand-in for the JiGuang JGSSP ad aggregation SDK (not served): the splash listener.
package cn.jiguang.jgssp.ad.listener;

import cn.jiguang.jgssp.ad.data.ADJgAdInfo;

public interface ADJgSplashAdListener extends ADJgAdListener<ADJgAdInfo> {

    void onAdReceive(ADJgAdInfo adInfo);

    void onADTick(long millisUntilFinished);

    void onAdSkip(ADJgAdInfo adInfo);

    void onReward(ADJgAdInfo adInfo);
}
