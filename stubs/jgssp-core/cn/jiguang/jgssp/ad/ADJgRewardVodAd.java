// Stand-in for the JiGuang JGSSP ad aggregation SDK (not served): the reward video ad object.
package cn.jiguang.jgssp.ad;

import android.app.Activity;

public class ADJgRewardVodAd extends ADSuyiAd {

    public ADJgRewardVodAd(Activity activity) {
        super(activity);
    }
}
