// Stand-in for ByteDance livemetrics (com.bytedance.android.metrics, not served): how the user entered.
package com.bytedance.android.metrics;

public enum EnterMethod {
    NO_VALUE
}
