/*
 * Hooks the main Looper's message logging to learn when each main-thread message starts and
 * finishes dispatching, and runs registered tasks at fixed offsets into each dispatch. The main
 * thread only records times and posts messages, while a Handler on the shared WorkerThreads thread
 * runs the tasks in handleMessage. Tasks live in pendingTasks, keyed by an offset in milliseconds:
 * key 0 runs at dispatch start, Integer.MAX_VALUE runs at finish, and any other key runs at
 * dispatchStartTime plus the key unless the dispatch ends first. Tasks stay registered, so they
 * fire again on every dispatch.
 */
package com.bytedance.npth.monitor;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Printer;
import android.util.SparseArray;

import com.bytedance.dk.yp.log.NpthLog;

import java.lang.reflect.Field;
import java.util.LinkedList;
import java.util.List;

public class LooperMonitor implements Handler.Callback {
    private static LooperMonitor instance;
    private static Printer originalPrinter;
    private static final Printer dispatchPrinter;
    private long dispatchFinishTime;

    static {
        instance = null;
        originalPrinter = null;
        // Looper prints a ">>>>> Dispatching" line before each message and a "<<<<< Finished" line
        // after it; every line is also passed to the printer that was set before, skipping this
        // printer so it never calls itself.
        dispatchPrinter = new Printer() {
            @Override
            public void println(String format) {
                if (format != null) {
                    if (format.startsWith(">>>>> Dispatching")) {
                        LooperMonitor.getInstance().onDispatchStart(format);
                    } else if (format.startsWith("<<<<< Finished")) {
                        LooperMonitor.getInstance().onDispatchFinish(format);
                    }
                    if (LooperMonitor.originalPrinter != null && LooperMonitor.originalPrinter != LooperMonitor.dispatchPrinter) {
                        LooperMonitor.originalPrinter.println(format);
                    }
                }
            }
        };
    }

    /**
     * Handler callbacks land on the worker thread, so tasks never run on the main thread, and the
     * logging hook is installed as soon as the instance exists.
     */
    private LooperMonitor() {
        HandlerThread thread = WorkerThreads.getThread();
        this.handler = new Handler(thread.getLooper(), this);
        install();
    }

    /**
     * Reads Looper's private mLogging field by reflection to keep the earlier printer for
     * chaining; on any failure it logs and returns null, so nothing gets chained.
     */
    private Printer getOriginalPrinter() {
        try {
            Field mLogging = Class.forName("android.os.Looper").getDeclaredField("mLogging");
            mLogging.setAccessible(true);
            return (Printer) mLogging.get(Looper.getMainLooper());
        } catch (Exception e) {
            NpthLog.logWarning(e);
            return null;
        }
    }

    public static LooperMonitor getInstance() {
        if (instance == null) {
            synchronized (LooperMonitor.class) {
                if (instance == null) {
                    instance = new LooperMonitor();
                }
            }
        }
        return instance;
    }

    /**
     * An exception from one task is logged and skips the rest of that list.
     */
    private static void runTasks(List<? extends Runnable> list) {
        if (list != null && !list.isEmpty()) {
            try {
                for (Runnable runnable : list) {
                    runnable.run();
                }
            } catch (Exception e) {
                NpthLog.logError(e);
            }
        }
    }

    /**
     * An exception from one printer is logged and skips the printers after it.
     */
    private synchronized void dispatchPrinters(List<? extends Printer> list, String message) {
        if (list != null && !list.isEmpty()) {
            try {
                for (Printer printer : list) {
                    printer.println(message);
                }
            } catch (Exception e) {
                NpthLog.logError(e);
            }
        }
    }

    public void postDelayed(long timeMills, Runnable runnable) {
        postRepeated(timeMills, runnable, 1, 0L);
    }

    /**
     * Adds the runnable under repeatCount offsets that start at firstMillis and step by interval,
     * so (100, r, 3, 50) gives keys 100, 150 and 200. A negative firstMillis adds nothing, and
     * interval 0 puts r in one list repeatCount times.
     */
    public void postRepeated(long firstMillis, Runnable runnable, int repeatCount, long interval) {
        if (firstMillis >= 0) {
            long realTime = firstMillis;
            for (int i = 0; i < repeatCount; i++) {
                List list = this.pendingTasks.get((int) realTime);
                if (list == null) {
                    // The lock guards only the creation of a list for a new key; re-reading inside
                    // it stops two callers from each putting a list under the same key.
                    synchronized (this.pendingTasks) {
                        list = this.pendingTasks.get((int) realTime);
                        if (list == null) {
                            list = new LinkedList();
                            this.pendingTasks.put((int) realTime, list);
                        }
                    }
                }
                list.add(runnable);
                realTime += interval;
            }
        }
    }

    private int taskIndex = 0;
    /**
     * SparseArray keeps its keys sorted ascending, and handleMessage relies on that: index 0 holds
     * the smallest offset and the last index holds the largest.
     */
    private final SparseArray<List<Runnable>> pendingTasks = new SparseArray();
    private boolean installed = false;
    private long dispatchStartTime;
    private boolean hasDispatched;
    /**
     * Runs on the main thread, called from dispatchPrinter; flag 32 is recorded only for the first
     * dispatch seen.
     */
    void onDispatchStart(String log) {
        if (!hasDispatched) {
            FlagRecorder.addFlag(32);
            hasDispatched = true;
        }
        this.dispatchStartTime = SystemClock.uptimeMillis();
        try {
            dispatchPrinters(this.startPrinters, log);
            // Message 0 tells the worker that a new dispatch has begun, which restarts the task
            // schedule.
            this.handler.sendEmptyMessage(0);
        } catch (Exception e) {
            NpthLog.logError(e);
        }
    }

    private final List<Printer> startPrinters = new LinkedList();
    private android.os.Handler handler;
    private final List<Printer> finishPrinters = new LinkedList();

    /**
     * Only the first call has an effect; if the current printer is already dispatchPrinter,
     * originalPrinter is cleared so the printer is not chained to itself.
     */
    public void install() {
        if (this.installed) {
            return;
        }
        this.installed = true;
        Printer tmpOriginalPrinter = getOriginalPrinter();
        originalPrinter = tmpOriginalPrinter;
        if (tmpOriginalPrinter == dispatchPrinter) {
            originalPrinter = null;
        }
        Looper.getMainLooper().setMessageLogging(dispatchPrinter);
    }

    void onDispatchFinish(String log) {
        this.dispatchFinishTime = SystemClock.uptimeMillis();
        try {
            // Drops the pending timed-task message, so offsets not yet reached in this dispatch do
            // not run after it has ended.
            this.handler.removeMessages(2);
            dispatchPrinters(this.finishPrinters, log);
            this.handler.sendEmptyMessage(1);
        } catch (Exception e) {
            NpthLog.logWarning(e);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        try {
            // A pending message 0 means a newer dispatch has started, so this older message is
            // dropped and the newer one restarts the schedule.
            if (this.handler.hasMessages(0)) {
                return true;
            }
            switch (msg.what) {
                case 0:
                    // Restarts the walk at the first key and, if that key is 0, runs its tasks at
                    // once.
                    this.taskIndex = 0;
                    if (this.pendingTasks.size() != 0 && this.pendingTasks.keyAt(0) == 0) {
                        runTasks(this.pendingTasks.valueAt(0));
                        this.taskIndex++;
                    }
                    break;
                case 1:
                    this.handler.removeMessages(2);
                    // The largest key sits last, so finish tasks run only when that key is
                    // MAX_VALUE, and nothing more is scheduled.
                    if (this.pendingTasks.size() != 0 && this.pendingTasks.keyAt(this.pendingTasks.size() - 1) == Integer.MAX_VALUE) {
                        runTasks(this.pendingTasks.get(Integer.MAX_VALUE));
                    }
                    return true;
                case 2:
                    // Runs the tasks whose offset timer fired, then moves on to the next key.
                    runTasks(this.pendingTasks.valueAt(this.taskIndex));
                    this.taskIndex++;
                    break;
            }
            if (this.taskIndex >= this.pendingTasks.size()) {
                return true;
            }
            // Schedules the next key as an absolute uptime and leaves the MAX_VALUE key to the
            // finish message. With keys {0, 100, MAX_VALUE}, message 0 runs key 0, sets taskIndex
            // to 1 and posts message 2 at start+100; that runs key 100, then index 2 holds
            // MAX_VALUE, so nothing more is posted.
            long firstTask = this.pendingTasks.keyAt(this.taskIndex);
            if (firstTask != 2147483647L) {
                this.handler.sendEmptyMessageAtTime(2, (firstTask + this.dispatchStartTime));
            }
            return true;
        } catch (Throwable th) {
            return true;
        }
    }
}
