// Stand-in for the JiGuang JGSSP ad aggregation SDK (not served): its screen size helper.
package cn.jiguang.jgssp.internal.util;

import android.content.Context;
import android.content.res.Resources;

public class ScreenUtil {

    public static int getScreenWidth(Context context) {
        Resources res = context != null ? context.getResources() : Resources.getSystem();
        return res.getDisplayMetrics().widthPixels;
    }
}
