// Stand-in for the JiGuang JGSSP ad aggregation SDK (not served): the native (feed) listener: a load hands over a list.
package cn.jiguang.jgssp.ad.listener;

import cn.jiguang.jgssp.ad.data.ADJgNativeAdInfo;
import cn.jiguang.jgssp.ad.error.ADJgError;

import java.util.List;

public interface ADJgNativeAdListener extends ADJgAdListener<ADJgNativeAdInfo> {

    void onAdReceive(List<ADJgNativeAdInfo> adInfos);

    void onRenderFailed(ADJgNativeAdInfo adInfo, ADJgError error);
}
