// Stand-in for the JiGuang JGSSP ad aggregation SDK: the base of every ad object (not served).
package cn.jiguang.jgssp.ad;

import android.app.Activity;

import cn.jiguang.jgssp.ad.entity.ADJgExtraParams;

/**
 * Holds the activity and the local extra params of one ad; release() marks it released.
 */
public class ADSuyiAd {

    private Activity activity;
    private ADJgExtraParams localExtraParams;
    private boolean released;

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
        return released || activity == null || activity.isFinishing();
    }

    public void release() {
        released = true;
        activity = null;
    }
}
