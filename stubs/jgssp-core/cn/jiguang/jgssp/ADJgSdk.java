// Stand-in for the JiGuang JGSSP ad aggregation SDK (not served): the SDK entry the adapters ask for
// context, config, image loader and screen density. No ADJgSdk init is in the tree, so it holds
// no context, config or image loader.
package cn.jiguang.jgssp;

import android.content.Context;
import android.content.res.Resources;

import cn.jiguang.jgssp.config.ADJgInitConfig;

public class ADJgSdk {

    private static final ADJgSdk INSTANCE = new ADJgSdk();

    public static ADJgSdk getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return null;
    }

    public ADJgInitConfig getConfig() {
        return null;
    }

    public ADJgImageLoader getImageLoader() {
        return null;
    }

    public float getInitiallyDensity() {
        return Resources.getSystem().getDisplayMetrics().density;
    }
}
