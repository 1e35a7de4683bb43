// Stand-in for cn.jiguang.share.android.api.Platform (JShare SDK): a share target.
package cn.jiguang.share.android.api;

public class Platform {

    public static final int ACTION_SHARE = 9;
}
