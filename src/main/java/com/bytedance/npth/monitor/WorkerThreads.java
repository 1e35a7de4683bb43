/*
 * Lazily starts one shared HandlerThread named "default_npth_thread" and a Handler on its looper,
 * creating both together under a class lock.
 */
package com.bytedance.npth.monitor;

import android.os.Handler;
import android.os.HandlerThread;

public class WorkerThreads {
    private static volatile Handler backgroundHandler;
    private static volatile Handler handler;
    private static volatile HandlerThread thread;

    public static HandlerThread getThread() {
        if (thread == null) {
            synchronized (WorkerThreads.class) {
                if (thread == null) {
                    HandlerThread newThread = new HandlerThread("default_npth_thread");
                    newThread.start();
                    // handler is assigned before thread is published, so any caller that sees a
                    // non-null thread also finds handler set.
                    handler = new Handler(newThread.getLooper());
                    thread = newThread;
                }
            }
        }
        return thread;
    }

    public static Handler getHandler() {
        // On first use this creates the thread and handler; after that it returns the existing
        // handler.
        if (handler == null) {
            getThread();
        }
        return handler;
    }

}
