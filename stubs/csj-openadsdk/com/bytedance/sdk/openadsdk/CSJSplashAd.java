// Stand-in for the Pangle (CSJ) open ad SDK (com.bytedance.sdk.openadsdk, not served): a loaded splash ad.
package com.bytedance.sdk.openadsdk;

import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public interface CSJSplashAd {

    MediationBaseManager getMediationManager();

    void setSplashAdListener(SplashAdListener listener);

    void showSplashView(ViewGroup container);

    interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        /** closeType 1 = skipped. */
        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }
}
