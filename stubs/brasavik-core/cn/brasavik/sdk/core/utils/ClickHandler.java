// Stand-in for the core of the ad SDK renamed cn.brasavik in the tree (not served): applies the configured flags to a deep
// link's intent.
package cn.brasavik.sdk.core.utils;

import android.content.Intent;

public class ClickHandler {

    public static void handleDeepLinkIntent(String deepLink, Intent intent) {
        if (PackConfigUtil.flagBeanList == null) {
            return;
        }
        for (Integer flag : PackConfigUtil.flagBeanList) {
            if (flag != null) {
                intent.addFlags(flag);
            }
        }
    }
}
