// Stand-in for the JiGuang JGSSP ad aggregation SDK (not served): the native (feed) listener wrapper.
package cn.jiguang.jgssp.ad.adapter.listener;

import cn.jiguang.jgssp.ad.data.ADJgNativeAdInfo;
import cn.jiguang.jgssp.ad.error.ADJgError;
import cn.jiguang.jgssp.ad.listener.ADJgNativeAdListener;

import java.util.List;

public class ADNativeListener extends ADBaseListener<ADJgNativeAdListener, ADJgNativeAdInfo> {

    public ADNativeListener(String posId, String platform, ADJgNativeAdListener listener) {
        super(posId, platform, listener);
    }

    public void onAdReceive(List<ADJgNativeAdInfo> adInfos) {
        if (listener != null) {
            listener.onAdReceive(adInfos);
        }
    }

    public void onRenderFailed(ADJgNativeAdInfo adInfo, int code, String message) {
        if (listener != null) {
            listener.onRenderFailed(adInfo, new ADJgError(code, message));
        }
    }
}
