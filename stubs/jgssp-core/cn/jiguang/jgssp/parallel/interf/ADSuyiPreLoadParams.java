// Stand-in for the JiGuang JGSSP ad aggregation SDK (not served): what the parallel loader gives an adapter.
package cn.jiguang.jgssp.parallel.interf;

import cn.jiguang.jgssp.ad.ADSuyiAd;
import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterParams;
import cn.jiguang.jgssp.ad.listener.ADJgAdListener;

public class ADSuyiPreLoadParams {

    private ADSuyiAd suyiAd;
    private ADSuyiAdapterParams adapterParams;
    private ADJgAdListener listener;

    public ADSuyiAd getSuyiAd() {
        return suyiAd;
    }

    public void setSuyiAd(ADSuyiAd suyiAd) {
        this.suyiAd = suyiAd;
    }

    public ADSuyiAdapterParams getAdapterParams() {
        return adapterParams;
    }

    public void setAdapterParams(ADSuyiAdapterParams adapterParams) {
        this.adapterParams = adapterParams;
    }

    public ADJgAdListener getListener() {
        return listener;
    }

    public void setListener(ADJgAdListener listener) {
        this.listener = listener;
    }
}
