// Stand-in for the JiGuang JGSSP ad aggregation SDK: the base of every ad object (not served).
package cn.jiguang.jgssp.ad;

import android.app.Activity;

import cn.jiguang.jgssp.ad.entity.ADJgExtraParams;

/**
 * Holds the activity and the local extra params of one ad.
 */
public class ADSuyiAd {

    private final Activity activity;
    private ADJgExtraParams localExtraParams;

    public ADSuyiAd(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public ADJgExtraParams getLocalExtraParams() {
        return localExtraParams;
    }

    public void setLocalExtraParams(ADJgExtraParams localExtraParams) {
        this.localExtraParams = localExtraParams;
    }

    /** The app sets no sound option, so video ads play muted. */
    public boolean isMute() {
        return true;
    }

    public boolean isReleased() {
        return activity == null || activity.isFinishing();
    }
}
