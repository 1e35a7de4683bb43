/*
 * Sets up the list in initData like the activity version, but with no header, an empty view always
 * present, and the request method named loadMoreData. autoRefresh starts the first load of page 1,
 * and finishRefreshing ends both indicators.
 */
package cn.taldalix.xdroidmvp.base;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.taldalix.xdroidmvp.mvp.BasePresenter2;
import cn.taldalix.xdroidmvp.mvp.XFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvoria.housekeeper.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * A list fragment with pull-to-refresh and load-more. A refresh asks loadMoreData for page 1, a
 * load-more for the next page; isLoadMore tells the result handler whether to replace or append.
 */
public abstract class BaseRefreshFragment<P extends BasePresenter2> extends XFragment<P> {

    protected SmartRefreshLayout refreshLayout;
    protected RecyclerView recyclerView;
    protected BaseQuickAdapter adapter;
    protected int page = 1;
    protected boolean isLoadMore;

    public abstract BaseQuickAdapter createAdapter();

    public abstract void loadMoreData();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_refresh;
    }

    /**
     * Inflated in initData with recyclerView as parent for its layout params, but not attached;
     * subclasses return their own layout to change it.
     */
    protected int getEmptyLayoutId() {
        return R.layout.view_empty;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = createAdapter();
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEmptyView(LayoutInflater.from(getContext()).inflate(getEmptyLayoutId(), recyclerView, false));
        refreshLayout.setOnRefreshListener(layout -> {
            page = 1;
            isLoadMore = false;
            // Re-enabled on every refresh, so a list whose load-more was switched off after its
            // last page can page again from page 1.
            refreshLayout.setEnableLoadMore(true);
            loadMoreData();
        });
        refreshLayout.setOnLoadMoreListener(layout -> {
            // page moves before the request, so loadMoreData reads the page to fetch from the
            // field.
            page++;
            isLoadMore = true;
            loadMoreData();
        });
        refreshLayout.autoRefresh();
    }

    @Override
    public void finishRefreshing() {
        super.finishRefreshing();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
