// Stand-in for the JiGuang JGSSP ad aggregation SDK (not served): the SDK-side wrapper of the app's listener that the
// loaders report to.
package cn.jiguang.jgssp.ad.adapter.listener;

import cn.jiguang.jgssp.ad.data.ADJgAdInfo;
import cn.jiguang.jgssp.ad.error.ADJgError;
import cn.jiguang.jgssp.ad.listener.ADJgAdListener;

public class ADBaseListener<L extends ADJgAdListener<I>, I extends ADJgAdInfo> {

    protected final String posId;
    protected final String platform;
    protected final L listener;

    public ADBaseListener(String posId, String platform, L listener) {
        this.posId = posId;
        this.platform = platform;
        this.listener = listener;
    }

    public void onAdExpose(I adInfo) {
        if (listener != null) {
            listener.onAdExpose(adInfo);
        }
    }

    public void onAdClick(I adInfo) {
        if (listener != null) {
            listener.onAdClick(adInfo);
        }
    }

    public void onAdClose(I adInfo) {
        if (listener != null) {
            listener.onAdClose(adInfo);
        }
    }

    public void onAdFailed(int code, String message) {
        if (listener != null) {
            listener.onAdFailed(new ADJgError(code, platform + " " + posId + ": " + message));
        }
    }
}
