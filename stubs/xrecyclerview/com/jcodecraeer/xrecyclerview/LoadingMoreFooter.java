// Stand-in for the unserved XRecyclerView library: the footer row of an XRecyclerView, showing the loading or
// the no-more text.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class LoadingMoreFooter extends LinearLayout {
    private final TextView mText;
    private String loadingText = "正在加载...";
    private String noMoreText = "没有了";

    public LoadingMoreFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Only a line of text is shown. The library's footer also shows a progress spinner while
        // loading.
        mText = new TextView(context);
        mText.setText(loadingText);
        addView(mText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    void setTexts(String loading, String noMore) {
        loadingText = loading;
        noMoreText = noMore;
    }

    void showNoMore(boolean noMore) {
        mText.setText(noMore ? noMoreText : loadingText);
    }
}
