/*
 * Initializes the ad SDK adapter through a shared manager and reports success. The
 * personalized-ads switch is passed to the SDK as a JSON config string.
 */
package cn.jiguang.jgssp.adapter.toutiao;

import android.content.Context;
import android.text.TextUtils;

import cn.jiguang.jgssp.ad.adapter.ADBaseIniter;
import cn.jiguang.jgssp.adapter.toutiao.manager.TouTiaoSdkManager;
import cn.jiguang.jgssp.config.ADJgInitConfig;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import org.json.JSONArray;
import org.json.JSONObject;

public class ADSuyiIniter extends ADBaseIniter {
    /**
     * Produces a one-element array such as [{"name":"personal_ads_type","value":"1"}]. If building
     * the JSON throws, it returns an empty string, which setPersonalizedAdEnabled treats as
     * nothing to send.
     */
    private String buildPersonalAdsJson(String type) {
        try {
            JSONArray jsonArray = new JSONArray();

            JSONObject obj = new JSONObject();
            obj.put("name", "personal_ads_type");
            obj.put("value", type);
            jsonArray.put(obj);

            return jsonArray.toString();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return "";
    }

    @Override
    public String getAdapterVersion() {
        return "6.8.1.7.05133";
    }

    @Override
    public void init(Context context, String appId, String appKey, ADJgInitConfig initConfig) {
        // Without an app id, neither the manager init nor the success callback happens.
        if (TextUtils.isEmpty(appId)) {
            return;
        }
        TouTiaoSdkManager.getInstance().init(appId, appKey, this);

        // Success is reported right after handing off to the manager, without waiting for any
        // result from it.
        callInitSuccess();
    }

    @Override
    public void setPersonalizedAdEnabled(boolean enabled) {
        String data = buildPersonalAdsJson(enabled ? "1" :"0");
        if (TextUtils.isEmpty(data)) {
            return;
        }
        TTAdSdk.updateAdConfig(new TTAdConfig.Builder()
                .data(data)
                .build());
    }
}
