// Stand-in for the JiGuang JGSSP ad aggregation SDK (not served): its dp to px helper.
package cn.jiguang.jgssp.util;

import android.content.res.Resources;

public class ADJgDisplayUtil {

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
