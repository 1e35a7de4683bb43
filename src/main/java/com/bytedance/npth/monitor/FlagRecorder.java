/*
 * Keeps a process-wide bit set of recorded flags in an AtomicReference and merges new flags into
 * it with bitwise OR.
 */
package com.bytedance.npth.monitor;

import java.util.concurrent.atomic.AtomicReference;

public class FlagRecorder {
    private static final AtomicReference<Long> flags = new AtomicReference(Long.valueOf(0));

    /**
     * Tries compare-and-set up to five times; if other threads keep changing the value, it returns
     * without recording the flag.
     */
    public static void addFlag(long flag) {
        int i = 0;
        while (true) {
            int i2 = i + 1;
            if (((long) i) >= 5) {
                return;
            }
            AtomicReference<Long> atomicReference = flags;
            Long value = atomicReference.get();
            if (atomicReference.compareAndSet(value, Long.valueOf(value.longValue() | flag))) {
                return;
            }
            i = i2;
        }
    }
}
