// Stand-in for the core of the ad SDK renamed cn.brasavik in the tree (not served): reports whether a deep link opened.
package cn.brasavik.sdk.core.utils;

public class OpenDeepLinkUtil {

    public static void notifyJumpDeepLinkRes(boolean opened) {
        LogUtil.d("OpenDeepLinkUtil", "deep link opened: " + opened);
    }
}
