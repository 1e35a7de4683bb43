// Stand-in for the npth crash SDK's event log (not served): events go to logcat.
package com.bytedance.dk.yp.log;

import android.content.Context;
import android.util.Log;

public class EventRecorder {

    public static void recordCrash(Context context, String crashType, String threadName) {
        Log.i("npth", "crash " + crashType + " on " + threadName);
    }
}
