// Stand-in for the JiGuang JGSSP ad aggregation SDK (not served): its toast helper.
package cn.jiguang.jgssp.util;

import android.content.Context;
import android.widget.Toast;

public class ADJgToastUtil {

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
