// Stand-in for the JiGuang JGSSP ad aggregation SDK (not served): the native (feed) ad object.
package cn.jiguang.jgssp.ad;

import android.app.Activity;

public class ADJgNativeAd extends ADSuyiAd {

    public ADJgNativeAd(Activity activity) {
        super(activity);
    }
}
