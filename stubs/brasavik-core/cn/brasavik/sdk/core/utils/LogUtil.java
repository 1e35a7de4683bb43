// Stand-in for the core of the ad SDK renamed cn.brasavik in the tree (not served): its debug log.
package cn.brasavik.sdk.core.utils;

import android.util.Log;

public class LogUtil {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
