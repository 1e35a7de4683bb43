// Stand-in for the JiGuang JGSSP ad aggregation SDK (not served): what the SDK calls on an adapter's loader.
package cn.jiguang.jgssp.ad.adapter;

import cn.jiguang.jgssp.ad.ADSuyiAd;
import cn.jiguang.jgssp.ad.listener.ADJgAdListener;

public interface ADSuyiAdapterLoader<R extends ADSuyiAd, T extends ADJgAdListener> {

    boolean checkAdapterLoad();

    void loadAd(R suyiAd, ADSuyiAdapterParams adapterParams, T listener);

    void onPaused();

    void onResumed();

    void release();
}
