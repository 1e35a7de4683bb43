// Stand-in for the Pangle (CSJ) open ad SDK (com.bytedance.sdk.openadsdk, not served): turns a native ad into a banner view.
package com.bytedance.sdk.openadsdk.mediation.ad;

public interface IMediationNativeToBannerListener {
}
