// Stand-in for the Pangle (CSJ) open ad SDK (com.bytedance.sdk.openadsdk, not served): the shake view's dismissal.
package com.bytedance.sdk.openadsdk.mediation.ad;

public interface MediationShakeViewListener {

    void onDismissed();
}
