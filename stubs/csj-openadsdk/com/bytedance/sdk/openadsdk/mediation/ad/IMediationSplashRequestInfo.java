// Stand-in for the Pangle (CSJ) open ad SDK (com.bytedance.sdk.openadsdk, not served): the fallback network of a splash request.
package com.bytedance.sdk.openadsdk.mediation.ad;

public interface IMediationSplashRequestInfo {

    String getAdnName();

    String getAdnSlotId();

    String getAppId();

    String getAppkey();
}
