// Stand-in for the unserved BGARefreshLayout library: the plain text refresh and load-more rows.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;

public class BGANormalRefreshViewHolder extends BGARefreshViewHolder {

    public BGANormalRefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        super(context, isLoadingMoreEnabled);
    }

    @Override
    protected String getRefreshingText() {
        return "正在刷新...";
    }

    @Override
    protected String getLoadingMoreText() {
        return "加载中...";
    }
}
