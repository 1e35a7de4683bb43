// Stand-in for the core of the ad SDK renamed cn.brasavik in the tree (not served): its main-thread handler.
package cn.brasavik.sdk.core.utils;

import android.os.Handler;
import android.os.Looper;

public class SdkHandler {

    private static final SdkHandler INSTANCE = new SdkHandler();

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static SdkHandler getInstance() {
        return INSTANCE;
    }

    public void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    public void postDelay(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }
}
