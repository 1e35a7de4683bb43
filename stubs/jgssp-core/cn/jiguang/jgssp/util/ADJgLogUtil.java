// Stand-in for the JiGuang JGSSP ad aggregation SDK (not served): its debug log.
package cn.jiguang.jgssp.util;

import android.util.Log;

public class ADJgLogUtil {

    public static void d(String msg) {
        Log.d("ADJgSdk", msg);
    }
}
