// Stand-in for the npth crash SDK's crash record (not served): the crash as JSON.
package com.bytedance.info;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class CrashData {

    private final JSONObject content;

    private CrashData(JSONObject content) {
        this.content = content;
    }

    public static CrashData create(long time, Context context, Thread thread, Throwable throwable) {
        JSONObject json = new JSONObject();
        try {
            json.put("crash_time", time);
            json.put("package", context != null ? context.getPackageName() : null);
            json.put("crash_thread_name", thread != null ? thread.getName() : null);
            json.put("data", Log.getStackTraceString(throwable));
        } catch (JSONException ignored) {
            // keys are never null
        }
        return new CrashData(json);
    }

    public JSONObject getContent() {
        return content;
    }
}
