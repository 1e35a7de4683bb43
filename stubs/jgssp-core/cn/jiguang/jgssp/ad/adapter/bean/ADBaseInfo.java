// Stand-in for the JiGuang JGSSP ad aggregation SDK (not served): the info of a banner, interstitial, splash or reward ad.
package cn.jiguang.jgssp.ad.adapter.bean;

import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterParams;
import cn.jiguang.jgssp.ad.data.ADJgAdInfo;

public class ADBaseInfo implements ADJgAdInfo {

    public ADBaseInfo(ADSuyiAdapterParams params) {
    }

    public void setBidECPMYuan(double bidECPMYuan) {
    }
}
