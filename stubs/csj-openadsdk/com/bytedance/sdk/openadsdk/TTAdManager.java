// Stand-in for the Pangle (CSJ) open ad SDK (com.bytedance.sdk.openadsdk, not served): the ad manager.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public interface TTAdManager {

    TTAdNative createAdNative(Context context);
}
