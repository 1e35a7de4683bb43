// Stand-in for ByteDance livemetrics (com.bytedance.android.metrics, not served): where the user came from.
package com.bytedance.android.metrics;

public enum EnterFromMerge {
    NO_VALUE
}
