// Stand-in for the unserved SmartRefreshLayout 1.x: a layout around one scrolling view; pulling down at the top
// calls the refresh listener, pulling up at the end calls the load-more listener, and finish* ends either state.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean noMoreData;
    private boolean refreshing;
    private boolean loading;
    private final int touchSlop;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        this.enableLoadMore = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        this.enableRefresh = enabled;
        return this;
    }

    /** Lets a load-more start again after finishLoadMoreWithNoMoreData. */
    public SmartRefreshLayout resetNoMoreData() {
        noMoreData = false;
        return this;
    }

    /** Sets the colours of the refresh header; this stand-in draws no header, so it only tints the background. */
    public SmartRefreshLayout setPrimaryColors(int... colors) {
        if (colors.length > 0) setBackgroundColor(colors[0]);
        return this;
    }

    public SmartRefreshLayout setPrimaryColorsId(int... colorIds) {
        int[] colors = new int[colorIds.length];
        for (int i = 0; i < colorIds.length; i++) colors[i] = getResources().getColor(colorIds[i]);
        return setPrimaryColors(colors);
    }

    /** Starts a refresh as if the user had pulled down: the refresh listener is called. */
    public boolean autoRefresh() {
        return autoRefresh(0);
    }

    public boolean autoRefresh(int delayed) {
        // With no delay, the refresh listener runs inside this call, and when refresh is disabled
        // nothing happens at all. The library first animates its header open before calling
        // onRefresh; this stub has no header to animate.
        if (refreshing || !enableRefresh) return false;
        refreshing = true;
        Runnable start = () -> {
            if (refreshListener != null) refreshListener.onRefresh(this);
        };
        if (delayed > 0) postDelayed(start, delayed);
        else start.run();
        return true;
    }

    private void startLoadMore() {
        if (loading || !enableLoadMore || noMoreData) return;
        loading = true;
        if (loadMoreListener != null) loadMoreListener.onLoadMore(this);
    }

    public SmartRefreshLayout finishRefresh() {
        refreshing = false;
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh(int delayed) {
        if (delayed > 0) postDelayed(() -> refreshing = false, delayed);
        else refreshing = false;
        return this;
    }

    public SmartRefreshLayout finishLoadMore() {
        loading = false;
        return this;
    }

    /** Ends the load-more and says that nothing more can be loaded. */
    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        loading = false;
        noMoreData = true;
        return this;
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && (content == null || !content.canScrollVertically(-1))) return true;
                if (dy < -touchSlop && (content == null || !content.canScrollVertically(1))) return true;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Nothing follows the finger here: the content never moves, and the action is chosen only
        // on release. The library drags its header or footer along with the pull.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dy = ev.getY() - downY;
                if (dy > touchSlop) autoRefresh();
                else if (dy < -touchSlop) startLoadMore();
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
