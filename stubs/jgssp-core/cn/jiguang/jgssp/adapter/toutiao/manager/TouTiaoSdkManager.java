// Stand-in for the JiGuang JGSSP ad aggregation SDK (not served): the toutiao adapter's hold on the Pangle SDK
// (missing from the tree; written from the adapter's calls).
package cn.jiguang.jgssp.adapter.toutiao.manager;

import android.content.Context;
import android.text.TextUtils;

import cn.jiguang.jgssp.ad.adapter.ADBaseIniter;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

public class TouTiaoSdkManager {

    private static final TouTiaoSdkManager INSTANCE = new TouTiaoSdkManager();

    private String appId;

    public static TouTiaoSdkManager getInstance() {
        return INSTANCE;
    }

    public void init(String appId, String appKey, ADBaseIniter initer) {
        this.appId = appId;
    }

    /** Null until init has been given an app id. */
    public TTAdNative getAdNative(Context context) {
        if (TextUtils.isEmpty(appId) || context == null) {
            return null;
        }
        return TTAdSdk.getAdManager().createAdNative(context);
    }
}
