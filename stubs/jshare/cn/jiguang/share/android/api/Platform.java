// Stand-in for cn.jiguang.share.android.api.Platform (JShare SDK): a share target by name.
package cn.jiguang.share.android.api;

public class Platform {

    public static final int ACTION_SHARE = 9;

    private final String name;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
