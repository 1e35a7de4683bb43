// Stand-in for the JiGuang JGSSP ad aggregation SDK (not served): the reward video listener wrapper.
package cn.jiguang.jgssp.ad.adapter.listener;

import cn.jiguang.jgssp.ad.data.ADJgAdInfo;
import cn.jiguang.jgssp.ad.listener.ADJgRewardVodAdListener;

import java.util.Map;

public class ADRewardListener extends ADBaseListener<ADJgRewardVodAdListener, ADJgAdInfo> {

    public ADRewardListener(String posId, String platform, ADJgRewardVodAdListener listener) {
        super(posId, platform, listener);
    }

    public void onAdReceive(ADJgAdInfo adInfo) {
        if (listener != null) {
            listener.onAdReceive(adInfo);
        }
    }

    public void onVideoCache(ADJgAdInfo adInfo) {
        if (listener != null) {
            listener.onVideoCache(adInfo);
        }
    }

    public void onVideoComplete(ADJgAdInfo adInfo) {
        if (listener != null) {
            listener.onVideoComplete(adInfo);
        }
    }

    public void onReward(ADJgAdInfo adInfo, Map<String, Object> extra) {
        if (listener != null) {
            listener.onReward(adInfo, extra);
        }
    }
}
