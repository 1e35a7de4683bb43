// Stand-in for the JiGuang JGSSP ad aggregation SDK (not served): an ad position with its unit-id flag.
package cn.jiguang.jgssp.core.model;

import cn.jiguang.jgssp.ad.data.ADSuyiPosId;

public class AdSlotInfo extends ADSuyiPosId {

    private int useUnitId;

    public int getUseUnitId() {
        return useUnitId;
    }
}
