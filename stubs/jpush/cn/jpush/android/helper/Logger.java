// Stand-in for cn.jpush.android.helper.Logger (JPush SDK): logs through android.util.Log.
package cn.jpush.android.helper;

import android.util.Log;

public class Logger {

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
