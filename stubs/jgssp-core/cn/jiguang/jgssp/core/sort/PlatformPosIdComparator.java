// Stand-in for the JiGuang JGSSP ad aggregation SDK (not served): orders platform slots by price, highest first.
package cn.jiguang.jgssp.core.sort;

import cn.jiguang.jgssp.ad.data.ADSuyiPlatformPosId;

import java.util.Comparator;

public class PlatformPosIdComparator implements Comparator<ADSuyiPlatformPosId> {

    @Override
    public int compare(ADSuyiPlatformPosId a, ADSuyiPlatformPosId b) {
        return Double.compare(b.getECPM(), a.getECPM());
    }
}
