// Stand-in for the JiGuang JGSSP ad aggregation SDK (not served): the toutiao adapter's resource ids. Its resources
// are not in the tree; 0 names no resource.
package cn.jiguang.jgssp.adapter.toutiao;

public final class R {

    public static final class drawable {
        public static final int adsuyi_toutiao_platform_icon = 0;
    }
}
