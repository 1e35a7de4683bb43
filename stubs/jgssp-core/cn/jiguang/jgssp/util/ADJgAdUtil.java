// Stand-in for the JiGuang JGSSP ad aggregation SDK (not served): its ad helpers.
package cn.jiguang.jgssp.util;

import cn.jiguang.jgssp.ad.ADSuyiAd;
import cn.jiguang.jgssp.ad.adapter.bean.ADBaseNativeInfo;

import java.util.List;

public class ADJgAdUtil {

    public static boolean isReleased(ADSuyiAd ad) {
        return ad == null || ad.isReleased();
    }

    /** Releases every info of the list and empties it. */
    public static void releaseList(List<? extends ADBaseNativeInfo> list) {
        if (list == null) {
            return;
        }
        for (ADBaseNativeInfo info : list) {
            if (info != null) {
                info.release();
            }
        }
        list.clear();
    }
}
