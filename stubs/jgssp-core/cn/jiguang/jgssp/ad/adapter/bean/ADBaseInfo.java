// Stand-in for the JiGuang JGSSP ad aggregation SDK (not served): the info of a banner, interstitial, splash or reward ad.
package cn.jiguang.jgssp.ad.adapter.bean;

import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterParams;
import cn.jiguang.jgssp.ad.data.ADJgAdInfo;

public class ADBaseInfo implements ADJgAdInfo {

    private final String platform;
    private double bidECPMYuan;

    public ADBaseInfo(ADSuyiAdapterParams params) {
        this.platform = params != null && params.getPlatform() != null ? params.getPlatform().getPlatform() : null;
    }

    public String getPlatform() {
        return platform;
    }

    public double getBidECPMYuan() {
        return bidECPMYuan;
    }

    public void setBidECPMYuan(double bidECPMYuan) {
        this.bidECPMYuan = bidECPMYuan;
    }
}
