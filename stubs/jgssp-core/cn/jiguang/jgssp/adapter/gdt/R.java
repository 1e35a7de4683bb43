// Stand-in for the JiGuang JGSSP ad aggregation SDK (not served): the gdt adapter's resource ids. Its resources are
// not in the tree. The two ids only key view tags, which any id outside the framework's package
// may do; 0x7e lies outside the app's own 0x7f ids, so they cannot clash with them.
package cn.jiguang.jgssp.adapter.gdt;

public final class R {

    public static final class id {
        public static final int adsuyi_gdt_container_tag_recycler = 0x7e000001;
        public static final int adsuyi_gdt_container_class_recycler = 0x7e000002;
    }
}
