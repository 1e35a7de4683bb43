// Stand-in for the JiGuang JGSSP ad aggregation SDK (not served): the info of a loaded banner.
package cn.jiguang.jgssp.ad.adapter.bean;

import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterParams;
import cn.jiguang.jgssp.ad.adapter.loader.ADBannerLoader;

public class ADBannerInfo extends ADBaseInfo {

    private ADBannerLoader loader;

    public ADBannerInfo(ADSuyiAdapterParams params, ADBannerLoader loader) {
        super(params);
        this.loader = loader;
    }

    public void release() {
        loader = null;
    }
}
