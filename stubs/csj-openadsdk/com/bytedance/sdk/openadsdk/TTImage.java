// Stand-in for the Pangle (CSJ) open ad SDK (com.bytedance.sdk.openadsdk, not served): an ad image.
package com.bytedance.sdk.openadsdk;

public interface TTImage {

    String getImageUrl();
}
