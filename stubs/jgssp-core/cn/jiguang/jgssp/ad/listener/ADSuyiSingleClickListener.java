// Stand-in for the JiGuang JGSSP ad aggregation SDK (not served): a click listener that drops repeated clicks.
package cn.jiguang.jgssp.ad.listener;

import android.os.SystemClock;
import android.view.View;

public abstract class ADSuyiSingleClickListener implements View.OnClickListener {

    private static final long MIN_INTERVAL = 500;

    private long lastClick;

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClick >= MIN_INTERVAL) {
            lastClick = now;
            onSingleClick(v);
        }
    }

    public abstract void onSingleClick(View v);
}
