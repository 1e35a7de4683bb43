// Stand-in for the unserved BGARefreshLayout library: the look of a BGARefreshLayout's refresh and load-more rows.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public abstract class BGARefreshViewHolder {
    protected final Context mContext;
    protected final boolean mIsLoadingMoreEnabled;
    private int refreshBackgroundColorRes;
    private int loadMoreBackgroundColorRes;

    public BGARefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        this.mContext = context;
        this.mIsLoadingMoreEnabled = isLoadingMoreEnabled;
    }

    public void setRefreshViewBackgroundColorRes(int colorRes) {
        this.refreshBackgroundColorRes = colorRes;
    }

    public void setLoadMoreBackgroundColorRes(int colorRes) {
        this.loadMoreBackgroundColorRes = colorRes;
    }

    /** The row shown above the content while refreshing. */
    protected TextView createRefreshView() {
        return row(getRefreshingText(), refreshBackgroundColorRes);
    }

    /** The row shown below the content while loading more. */
    protected TextView createLoadMoreView() {
        return row(getLoadingMoreText(), loadMoreBackgroundColorRes);
    }

    protected abstract String getRefreshingText();

    protected abstract String getLoadingMoreText();

    private TextView row(String text, int colorRes) {
        TextView view = new TextView(mContext);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        int padding = (int) (12 * mContext.getResources().getDisplayMetrics().density);
        view.setPadding(0, padding, 0, padding);
        if (colorRes != 0) view.setBackgroundColor(mContext.getResources().getColor(colorRes));
        return view;
    }
}
