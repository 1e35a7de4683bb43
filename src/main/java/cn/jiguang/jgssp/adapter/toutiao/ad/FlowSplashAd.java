/*
 * Holds one template splash ad and places it on screen. showIn inserts a centred, full-size
 * LinearLayout as the container's first child, adds the SDK's express view to it and starts
 * rendering. Listeners are attached through setInteractionListener, and isReady reports readiness
 * from the mediation manager.
 */
package cn.jiguang.jgssp.adapter.toutiao.ad;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.jiguang.jgssp.util.ADJgViewUtil;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public class FlowSplashAd{

    private TTNativeExpressAd ad;

    public FlowSplashAd(TTNativeExpressAd ad) {
        this.ad = ad;

    }

    public void showIn(ViewGroup container) {
        if (ad != null){
            LinearLayout contentView = new LinearLayout(container.getContext());
            contentView.setGravity(Gravity.CENTER);
            // Index 0 makes the ad layout the first child, so it is drawn before any views already
            // in the container.
            container.addView(contentView,0,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
            ADJgViewUtil.addAdViewToAdContainer(contentView,ad.getExpressAdView());
            ad.render();
        }
    }



    public void setInteractionListener(TTNativeExpressAd.ExpressAdInteractionListener l) {
        ad.setExpressInteractionListener(l);
    }

    public boolean isReady() {
        if (ad != null && ad.getMediationManager() != null){
            return ad.getMediationManager().isReady();
        }
        // With no ad or no mediation manager, the ad is reported as not ready.
        return false;
    }
}
