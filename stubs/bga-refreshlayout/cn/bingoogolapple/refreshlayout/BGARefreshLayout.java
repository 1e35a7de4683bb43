// Stand-in for the unserved BGARefreshLayout library: a vertical layout around a scrolling view; pulling down
// at the top starts a refresh, pulling up at the end a load-more, each told to the delegate and shown by a row
// from the refresh view holder until endRefreshing / endLoadingMore.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public class BGARefreshLayout extends LinearLayout {
    private BGARefreshLayoutDelegate delegate;
    private BGARefreshViewHolder refreshViewHolder;
    private View refreshView;
    private View loadMoreView;
    private final int touchSlop;
    private float downY;

    public interface BGARefreshLayoutDelegate {
        void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout);

        /** Returns false when there is nothing more to load. */
        boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout);
    }

    public BGARefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
    }

    public void setDelegate(BGARefreshLayoutDelegate delegate) {
        this.delegate = delegate;
    }

    public void setRefreshViewHolder(BGARefreshViewHolder refreshViewHolder) {
        this.refreshViewHolder = refreshViewHolder;
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != refreshView && child != loadMoreView) return child;
        }
        return null;
    }

    /**
     * This is private here, whereas BGARefreshLayout makes beginRefreshing and beginLoadingMore
     * public so that code can start either one itself.
     */
    private void beginRefreshing() {
        if (refreshView != null || loadMoreView != null || delegate == null) return;
        if (refreshViewHolder != null) {
            refreshView = refreshViewHolder.createRefreshView();
            addView(refreshView, 0);
        }
        delegate.onBGARefreshLayoutBeginRefreshing(this);
    }

    private void beginLoadingMore() {
        if (refreshView != null || loadMoreView != null || delegate == null) return;
        if (refreshViewHolder == null || !refreshViewHolder.mIsLoadingMoreEnabled) return;
        loadMoreView = refreshViewHolder.createLoadMoreView();
        addView(loadMoreView);
        if (!delegate.onBGARefreshLayoutBeginLoadingMore(this)) endLoadingMore();
    }

    public void endRefreshing() {
        if (refreshView != null) removeView(refreshView);
        refreshView = null;
    }

    public boolean isLoadingMore() {
        return loadMoreView != null;
    }

    public void endLoadingMore() {
        if (loadMoreView != null) removeView(loadMoreView);
        loadMoreView = null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            if (dy > touchSlop && (content == null || !content.canScrollVertically(-1))) return true;
            if (dy < -touchSlop && (content == null || !content.canScrollVertically(1))) return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return true;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dy = ev.getY() - downY;
            // A refresh or load-more begins only on release after a drag of more than four touch
            // slops, and no row follows the finger while pulling; the library also starts loading
            // more when the list is scrolled to its end.
            if (dy > touchSlop) beginRefreshing();
            else if (dy < -touchSlop) beginLoadingMore();
            return true;
        }
        return super.onTouchEvent(ev);
    }
}
