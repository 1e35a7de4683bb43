// Stand-in for the Pangle (CSJ) open ad SDK (com.bytedance.sdk.openadsdk, not served): the download app's compliance info.
package com.bytedance.sdk.openadsdk;

public interface ComplianceInfo {

    String getAppName();

    String getDeveloperName();

    String getAppVersion();

    String getPermissionUrl();

    String getPrivacyUrl();

    String getFunctionDescUrl();
}
