// Stand-in for the JiGuang JGSSP ad aggregation SDK (not served): a native ad the platform renders from its template.
package cn.jiguang.jgssp.ad.adapter.bean;

import android.view.View;
import android.view.ViewGroup;

public abstract class ADNativeExpressInfo<T> extends ADBaseNativeInfo<T> {

    public ADNativeExpressInfo(T adInfo) {
        super(adInfo);
    }

    public abstract View getNativeExpressAdView(ViewGroup container);

    public abstract void render(ViewGroup container);
}
