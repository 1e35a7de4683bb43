// Stand-in for the unserved XRecyclerView library: a RecyclerView with a footer row; scrolling to the footer
// calls the load-more listener, refresh() calls the refresh listener.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Wraps the caller's adapter so that one footer row follows its rows. Scrolling while that footer
 * is attached fires onLoadMore once, until loadMoreComplete or setNoMore clears the busy flag, and
 * refreshComplete resets the no-more state.
 */
public class XRecyclerView extends RecyclerView {
    private static final int FOOTER_TYPE = 10001;
    private final LoadingMoreFooter footView;
    private LoadingListener loadingListener;
    private boolean loadingData;
    private boolean noMore;

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footView = new LoadingMoreFooter(context);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (footView.isAttachedToWindow() && !loadingData && !noMore && loadingListener != null) {
                    loadingData = true;
                    footView.showNoMore(false);
                    loadingListener.onLoadMore();
                }
            }
        });
    }

    public void setLoadingListener(LoadingListener listener) {
        this.loadingListener = listener;
    }

    public void setFootViewText(String loading, String noMore) {
        footView.setTexts(loading, noMore);
        footView.showNoMore(this.noMore);
    }

    public View getDefaultFootView() {
        return footView;
    }

    /** Starts a refresh: the refresh listener is called. */
    public void refresh() {
        if (loadingListener != null) loadingListener.onRefresh();
    }

    public void refreshComplete() {
        setNoMore(false);
    }

    public void loadMoreComplete() {
        loadingData = false;
    }

    public void setNoMore(boolean noMore) {
        loadingData = false;
        this.noMore = noMore;
        footView.showNoMore(noMore);
    }

    public void destroy() {
        loadingListener = null;
        setAdapter(null);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter == null ? null : new WrapAdapter(adapter));
    }

    /** The caller's adapter with the footer row after its rows. */
    private class WrapAdapter extends Adapter<ViewHolder> {
        private final Adapter adapter;

        WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
            adapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int start, int count) {
                    notifyItemRangeChanged(start, count);
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    notifyItemRangeInserted(start, count);
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    notifyItemRangeRemoved(start, count);
                }

                @Override
                public void onItemRangeMoved(int from, int to, int count) {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            // Unlike the library, this stub adds no refresh header row and has no pull gesture, so
            // rows keep the caller's positions and only refresh() calls onRefresh.
            return adapter.getItemCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            return position == adapter.getItemCount() ? FOOTER_TYPE : adapter.getItemViewType(position);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == FOOTER_TYPE) {
                if (footView.getParent() != null) ((ViewGroup) footView.getParent()).removeView(footView);
                return new ViewHolder(footView) {
                };
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (position < adapter.getItemCount()) adapter.onBindViewHolder(holder, position);
        }
    }
}
