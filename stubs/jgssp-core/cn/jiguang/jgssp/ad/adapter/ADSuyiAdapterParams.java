// Stand-in for the JiGuang JGSSP ad aggregation SDK (not served): the params one adapter request gets.
package cn.jiguang.jgssp.ad.adapter;

import cn.jiguang.jgssp.ad.data.ADSuyiPlatform;
import cn.jiguang.jgssp.ad.data.ADSuyiPlatformPosId;

public class ADSuyiAdapterParams {

    private final ADSuyiPlatformPosId platformPosId;
    private final ADSuyiPlatform platform;

    public ADSuyiAdapterParams(ADSuyiPlatformPosId platformPosId, ADSuyiPlatform platform, boolean useUnitId,
                               int requestType, String posId) {
        this.platformPosId = platformPosId;
        this.platform = platform;
    }

    public ADSuyiPlatformPosId getPlatformPosId() {
        return platformPosId;
    }

    public ADSuyiPlatform getPlatform() {
        return platform;
    }

    /** Ads asked for in one request. */
    public int getCount() {
        return platformPosId != null ? platformPosId.getCount() : 1;
    }
}
