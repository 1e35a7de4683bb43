/*
 * Contract deciding whether crash filtering is on and which throwable, on which thread, to skip.
 */
package com.bytedance.npth;

public interface CrashFilter {
    boolean isEnabled();

    boolean isIgnored(Throwable throwable, Thread thread);
}
