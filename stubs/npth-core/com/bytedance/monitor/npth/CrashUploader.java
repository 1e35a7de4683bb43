// Stand-in for the npth crash SDK's uploader (not served). There is no crash collector to send
// to, so a report is written to logcat.
package com.bytedance.monitor.npth;

import android.util.Log;

import org.json.JSONObject;

public class CrashUploader {

    public static class ReportSender {

        private static final ReportSender INSTANCE = new ReportSender();

        public static ReportSender getInstance() {
            return INSTANCE;
        }

        public void send(JSONObject content) {
            Log.w("npth", "crash report not uploaded: " + content);
        }
    }
}
