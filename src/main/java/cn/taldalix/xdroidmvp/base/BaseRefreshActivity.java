/*
 * Builds the list screen in initData: it finds the refresh layout and RecyclerView, binds the
 * subclass's adapter, adds one vertical header container, applies the enable flags, installs the
 * refresh and load-more listeners, then starts a refresh. Both listeners set page and isLoadMore
 * before calling requestData. The result path ends the spinners through checkAllLoaded, nextPage,
 * or the overridden hideLoading and finishRefreshing.
 */
package cn.taldalix.xdroidmvp.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.taldalix.xdroidmvp.mvp.BasePresenter2;
import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvoria.housekeeper.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import per.goweii.actionbarex.common.ActionBarCommon;

/**
 * A titled list screen with pull-to-refresh and load-more. A refresh asks requestData for page 1, a
 * load-more for the next page; isLoadMore tells the result handler whether to replace or append,
 * and checkAllLoaded ends paging once the list holds the server's total.
 */
public abstract class BaseRefreshActivity<P extends BasePresenter2> extends XActivity<P> {

    protected SmartRefreshLayout refreshLayout;
    protected RecyclerView recyclerView;
    protected BaseQuickAdapter adapter;
    protected int page = 1;
    protected boolean isLoadMore;
    private LinearLayout headerLayout;

    public abstract BaseQuickAdapter createAdapter();

    public abstract void requestData();

    @Override
    public int getLayoutId() {
        return R.layout.activity_base_refresh;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = createAdapter();
        // Bound before setEmptyView, which, given a layout id, inflates into the adapter's bound
        // RecyclerView.
        adapter.bindToRecyclerView(recyclerView);
        if (getEmptyLayoutId() != 0) {
            adapter.setEmptyView(getEmptyLayoutId());
        }
        // A single header container stays in the adapter, so setHeaderView swaps its child instead
        // of stacking adapter headers.
        headerLayout = new LinearLayout(this);
        headerLayout.setOrientation(LinearLayout.VERTICAL);
        adapter.addHeaderView(headerLayout);
        setLoadEnabled(isRefreshEnabled(), isLoadMoreEnabled());
        refreshLayout.setOnRefreshListener(layout -> {
            page = 1;
            isLoadMore = false;
            requestData();
        });
        refreshLayout.setOnLoadMoreListener(layout -> {
            page++;
            isLoadMore = true;
            requestData();
        });
        // Fires the refresh listener above, so the first requestData runs with page 1 without any
        // call from the subclass; the listeners must be set before this.
        refreshLayout.autoRefresh();
    }

    /**
     * The layout shown while the list is empty; 0 for none.
     */
    protected int getEmptyLayoutId() {
        return 0;
    }

    protected boolean isRefreshEnabled() {
        return true;
    }

    protected boolean isLoadMoreEnabled() {
        return true;
    }

    public void setLoadEnabled(boolean refreshEnabled, boolean loadMoreEnabled) {
        refreshLayout.setEnableRefresh(refreshEnabled);
        refreshLayout.setEnableLoadMore(loadMoreEnabled);
    }

    /**
     * Shows the view above the list, in place of any earlier header.
     */
    public void setHeaderView(View header) {
        headerLayout.removeAllViews();
        headerLayout.addView(header);
    }

    /**
     * Shows the view below the list's rows, in place of any earlier footer.
     */
    public void setFooterView(View footer) {
        adapter.setFooterView(footer);
    }

    /**
     * Shows the view fixed below the list, at the bottom of the screen.
     */
    public void setFooterBottomView(View footer) {
        // Needs a ViewGroup with id bottom_layout in the layout; a subclass with its own
        // getLayoutId must provide one.
        ViewGroup bottom = findViewById(R.id.bottom_layout);
        bottom.removeAllViews();
        bottom.addView(footer);
    }

    public LinearLayout getHeaderLayout() {
        return headerLayout;
    }

    /**
     * Ends the refresh or load-more in progress; paging stops once the list holds total rows.
     */
    public void checkAllLoaded(int total) {
        refreshLayout.finishRefresh();
        // Counts data rows only, not the header. With total 45 and pages of 20, sizes 20 and 40
        // keep load-more open, and 45 ends it with no more data.
        if (adapter.getData().size() >= total) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * The page asked for has arrived: the refresh or load-more in progress ends.
     */
    public void nextPage() {
        // Ends both spinners without deciding about more data, unlike checkAllLoaded.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * The loading dialog goes, and so does the refresh or load-more in progress.
     */
    @Override
    public void hideLoading() {
        // onDataLoaded and showError go through hideLoading, so every finished request also stops
        // the pull indicators.
        super.hideLoading();
        nextPage();
    }

    @Override
    public void finishRefreshing() {
        super.finishRefreshing();
        nextPage();
    }
}
