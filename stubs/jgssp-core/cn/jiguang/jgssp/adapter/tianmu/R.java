// Stand-in for the JiGuang JGSSP ad aggregation SDK (not served): the tianmu adapter's resource
// ids. Its layout is not in the tree, so these numbers name no resource: they lie in package 0x7e,
// outside the app's own 0x7f resources, and inflating the layout fails.
package cn.jiguang.jgssp.adapter.tianmu;

public final class R {

    public static final class id {
        public static final int dalnerio_calrizo_suspend_ll_container = 0x7e0d0001;
        public static final int dalnerio_calrizo_suspend_iv_pic = 0x7e0d0002;
        public static final int dalnerio_calrizo_suspend_iv_close = 0x7e0d0003;
    }

    public static final class layout {
        public static final int dalnerio_calrizo_suspend_view = 0x7e0e0001;
    }
}
