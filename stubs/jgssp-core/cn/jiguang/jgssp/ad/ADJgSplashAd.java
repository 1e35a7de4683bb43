// Stand-in for the JiGuang JGSSP ad aggregation SDK's splash ad (not served): no ad network is
// bundled, so loadAd loads nothing and reports the failure to the listener.
package cn.jiguang.jgssp.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import cn.jiguang.jgssp.ad.error.ADJgError;
import cn.jiguang.jgssp.ad.listener.ADJgSplashAdListener;

public class ADJgSplashAd extends ADSuyiAd {

    /** Error code reported when no ad can be had. */
    public static final int ERROR_NO_AD = -1;

    private ADJgSplashAdListener listener;

    /** The container would show the ad; with no ad it stays empty. */
    public ADJgSplashAd(Activity activity, ViewGroup container) {
        super(activity);
    }

    public void setListener(ADJgSplashAdListener listener) {
        this.listener = listener;
    }

    /**
     * Reports onAdFailed on the main thread after this call returns, unless the ad was released
     * or its activity finished meanwhile.
     */
    public void loadAd(final String posId) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null && !isReleased()) {
                    listener.onAdFailed(new ADJgError(ERROR_NO_AD, "no ad network available for " + posId));
                }
            }
        });
    }
}
