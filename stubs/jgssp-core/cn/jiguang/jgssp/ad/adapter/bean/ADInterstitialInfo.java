// Stand-in for the JiGuang JGSSP ad aggregation SDK (not served): the info of a loaded interstitial.
package cn.jiguang.jgssp.ad.adapter.bean;

import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterParams;
import cn.jiguang.jgssp.ad.adapter.loader.ADInterstitialLoader;

public class ADInterstitialInfo extends ADBaseInfo {

    private ADInterstitialLoader loader;

    public ADInterstitialInfo(ADSuyiAdapterParams params, ADInterstitialLoader loader) {
        super(params);
        this.loader = loader;
    }

    public void release() {
        loader = null;
    }
}
