// Stand-in for the JiGuang JGSSP ad aggregation SDK (not served): the base of a platform adapter's initializer.
package cn.jiguang.jgssp.ad.adapter;

import android.content.Context;

import cn.jiguang.jgssp.config.ADJgInitConfig;
import cn.jiguang.jgssp.util.ADJgLogUtil;

public abstract class ADBaseIniter {

    public abstract String getAdapterVersion();

    public abstract void init(Context context, String appId, String appKey, ADJgInitConfig initConfig);

    public abstract void setPersonalizedAdEnabled(boolean enabled);

    public final void callInitSuccess() {
        ADJgLogUtil.d(getClass().getName() + " init success");
    }
}
