// Stand-in for the JiGuang JGSSP ad aggregation SDK (not served): its view helpers.
package cn.jiguang.jgssp.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public class ADJgViewUtil {

    public static void addAdViewToAdContainer(ViewGroup container, View adView) {
        addAdViewToAdContainer(container, adView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Moves adView out of any earlier parent into container. */
    public static void addAdViewToAdContainer(ViewGroup container, View adView, ViewGroup.LayoutParams params) {
        if (container == null || adView == null) {
            return;
        }
        ViewParent parent = adView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(adView);
        }
        container.addView(adView, params);
    }

    /** Drops the click and touch listeners an earlier registration left on these views. */
    public static void releaseClickTouchListener(ViewGroup container, View... views) {
        if (container != null) {
            container.setOnClickListener(null);
            container.setOnTouchListener(null);
        }
        if (views != null) {
            for (View view : views) {
                if (view != null) {
                    view.setOnClickListener(null);
                    view.setOnTouchListener(null);
                }
            }
        }
    }
}
