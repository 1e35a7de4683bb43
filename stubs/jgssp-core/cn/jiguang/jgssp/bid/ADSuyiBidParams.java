// Stand-in for the JiGuang JGSSP ad aggregation SDK (not served): what the bidder gives a bidding adapter.
package cn.jiguang.jgssp.bid;

import cn.jiguang.jgssp.ad.ADSuyiAd;
import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterParams;
import cn.jiguang.jgssp.ad.listener.ADJgAdListener;

public class ADSuyiBidParams {

    private ADSuyiAd suyiAd;
    private ADSuyiAdapterParams adapterParams;
    private ADJgAdListener listener;

    public ADSuyiAd getSuyiAd() {
        return suyiAd;
    }

    public ADSuyiAdapterParams getAdapterParams() {
        return adapterParams;
    }

    public ADJgAdListener getListener() {
        return listener;
    }
}
