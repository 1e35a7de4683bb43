// Stand-in for the JiGuang JGSSP ad aggregation SDK (not served): the interstitial ad object.
package cn.jiguang.jgssp.ad;

import android.app.Activity;

public class ADJgInterstitialAd extends ADSuyiAd {

    public ADJgInterstitialAd(Activity activity) {
        super(activity);
    }
}
