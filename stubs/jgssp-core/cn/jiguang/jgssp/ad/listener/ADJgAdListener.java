// Stand-in for the JiGuang JGSSP ad aggregation SDK (not served): the base ad listener.
package cn.jiguang.jgssp.ad.listener;

import cn.jiguang.jgssp.ad.data.ADJgAdInfo;
import cn.jiguang.jgssp.ad.error.ADJgError;

public interface ADJgAdListener<T extends ADJgAdInfo> {

    void onAdExpose(T adInfo);

    void onAdClick(T adInfo);

    void onAdClose(T adInfo);

    void onAdFailed(ADJgError error);
}
