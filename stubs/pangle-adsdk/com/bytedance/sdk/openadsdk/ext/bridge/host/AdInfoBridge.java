// Stand-in for a Pangle ad SDK bridge type (not served): the bridge that carries an ad's info. The tree names it only in
// NativeAdHost's abstract signatures, so it has no members here.
package com.bytedance.sdk.openadsdk.ext.bridge.host;

public interface AdInfoBridge {
}
