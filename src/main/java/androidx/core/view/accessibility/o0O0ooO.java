/*
 * Wraps the platform TouchDelegateInfo constructor in a static factory that passes the given map
 * straight through.
 */
package androidx.core.view.accessibility;

import android.view.accessibility.AccessibilityNodeInfo;

import java.util.Map;

public final class o0O0ooO {

    public static AccessibilityNodeInfo.TouchDelegateInfo OooO00o(Map targetMap) {
        return new AccessibilityNodeInfo.TouchDelegateInfo(targetMap);
    }
}
