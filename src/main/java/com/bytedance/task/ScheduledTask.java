/*
 * Base for runnables that post themselves to an Android Handler: schedule gives the first run, and
 * a subclass repeats only by calling scheduleDelayed from run.
 */
package com.bytedance.task;

import android.os.Handler;

public abstract class ScheduledTask implements Runnable {

    private final long initialDelay;
    private final long interval;
    /**
     * Must be non-null before either schedule method is called, since both post to it.
     */
    private Handler handler;

    ScheduledTask(Handler handler, long initialDelay, long interval) {
        this.handler = handler;
        this.initialDelay = initialDelay;
        this.interval = interval;
    }

    /*
    schedule this task after the initial delay
    * */
     void schedule() {
        // A zero or negative delay posts for immediate handling instead of calling postDelayed.
        if (getInitialDelay() > 0) {
            handler.postDelayed(this, getInitialDelay());
        } else {
            handler.post(this);
        }
    }

    void scheduleDelayed(long delayed) {
        if (delayed > 0) {
            handler.postDelayed(this, delayed);
        } else {
            handler.post(this);
        }
    }

    long getInterval() {
        return interval;
    }

    long getInitialDelay() {
        return initialDelay;
    }
}
