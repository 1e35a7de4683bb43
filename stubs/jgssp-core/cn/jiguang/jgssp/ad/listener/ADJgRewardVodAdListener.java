// Stand-in for the JiGuang JGSSP ad aggregation SDK (not served): the reward video listener.
package cn.jiguang.jgssp.ad.listener;

import cn.jiguang.jgssp.ad.data.ADJgAdInfo;

import java.util.Map;

public interface ADJgRewardVodAdListener extends ADJgAdListener<ADJgAdInfo> {

    void onAdReceive(ADJgAdInfo adInfo);

    void onVideoCache(ADJgAdInfo adInfo);

    void onVideoComplete(ADJgAdInfo adInfo);

    void onReward(ADJgAdInfo adInfo, Map<String, Object> extra);
}
