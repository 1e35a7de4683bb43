// Stand-in for the unserved viewpagerlib library (com.zhengsr.viewpagerlib): the items a GlideViewPager pages through.
package com.zhengsr.viewpagerlib.bean;

import java.util.ArrayList;
import java.util.List;

public class PageBean {
    public final List<?> datas;

    private PageBean(Builder builder) {
        this.datas = builder.datas;
    }

    public static class Builder {
        private List<?> datas = new ArrayList<>();

        public Builder data(List<?> datas) {
            this.datas = datas;
            return this;
        }

        public PageBean builder() {
            return new PageBean(this);
        }
    }
}
