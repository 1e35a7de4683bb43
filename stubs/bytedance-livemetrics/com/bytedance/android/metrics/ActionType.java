// Stand-in for ByteDance livemetrics (com.bytedance.android.metrics, not served): the user action.
package com.bytedance.android.metrics;

public enum ActionType {
    CLICK
}
