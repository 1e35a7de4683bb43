// Stand-in for the JiGuang JGSSP ad aggregation SDK (not served): the ad event reporter; nothing is sent, events are logged.
package cn.jiguang.jgssp.core.report;

import cn.jiguang.jgssp.ad.data.ADSuyiPlatformPosId;
import cn.jiguang.jgssp.util.ADJgLogUtil;

import java.util.Map;

public class AdEventReporter {

    public static void report(String event, String posId, int requestType, String slotId,
                              ADSuyiPlatformPosId platformPosId, String requestId, Map<String, Object> extra) {
        ADJgLogUtil.d("report " + event + " posId=" + posId + " platform=" + platformPosId.getPlatform());
    }
}
