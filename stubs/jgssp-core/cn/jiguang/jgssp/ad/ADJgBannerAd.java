// Stand-in for the JiGuang JGSSP ad aggregation SDK (not served): the banner ad object.
package cn.jiguang.jgssp.ad;

import android.app.Activity;

public class ADJgBannerAd extends ADSuyiAd {

    public ADJgBannerAd(Activity activity) {
        super(activity);
    }
}
