// Stand-in for the npth crash SDK's crash processing (not served): it adds the crash kind.
package com.bytedance.monitor.npth.process.core;

import com.bytedance.info.CrashData;
import com.bytedance.npth.CrashType;

import org.json.JSONException;

public class CrashProcessor {

    private static final CrashProcessor INSTANCE = new CrashProcessor();

    public static CrashProcessor getInstance() {
        return INSTANCE;
    }

    public CrashData process(CrashType type, CrashData data) {
        try {
            data.getContent().put("crash_type", type.getName());
        } catch (JSONException ignored) {
            // the key is never null
        }
        return data;
    }
}
