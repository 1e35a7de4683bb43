/*
 * Mutable holder for a render's JSON data, Android Context, extra JSON and parameter map. Each is
 * set on its own with no defaults, so unset fields stay null.
 */
package com.bytedance.adsdk.ugeno.animation;

import android.content.Context;

import java.util.Map;

import org.json.JSONObject;

public class RenderData {
    private JSONObject data;
    private Context context;
    private JSONObject extraJson;
    /**
     * Named values of any type; the map passed to setParams is stored as given.
     */
    private Map<String, Object> params;


    public JSONObject getExtraJson() {
        return extraJson;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setParams(Map<String, Object> params) {
        this.params = params;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public void setExtraJson(JSONObject extraJson) {
        this.extraJson = extraJson;
    }

    public Context getContext() {
        return context;
    }




}
