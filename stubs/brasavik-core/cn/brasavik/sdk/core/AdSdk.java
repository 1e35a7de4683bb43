// Stand-in for the core of the ad SDK renamed cn.brasavik in the tree (not served): its entry. No init of it is in
// the tree, so it holds no context.
package cn.brasavik.sdk.core;

import android.content.Context;

public class AdSdk {

    public static Context getContext() {
        return null;
    }
}
