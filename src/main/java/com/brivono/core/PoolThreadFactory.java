/*
 * Creates threads for a pool and also carries pool settings, core and maximum sizes, keep-alive
 * and a work queue, for whoever builds the executor. The Builder fills defaults and optional
 * thread settings; build passes it to the private constructor, which resolves defaults and fixes
 * the maximum size at MAX_POOL_SIZE. newThread lets a delegate factory create the thread and then
 * applies a numbered name and any handler, priority and daemon flag that were set.
 */
package com.brivono.core;

import android.text.TextUtils;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class PoolThreadFactory implements ThreadFactory {

    private final ThreadFactory delegateFactory;

    private final int corePoolSize;

    private final int maxPoolSize;


    private final int keepAliveTime;


    private final BlockingQueue<Runnable> workQueue;

    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    /**
     * Core size is the CPU count minus one, kept between 2 and 4: 8 CPUs give 4, 1 CPU gives 2.
     */
    private static final int CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));

    /**
     * 8 CPUs give 17, 1 CPU gives 3.
     */
    private static final int MAX_POOL_SIZE = CPU_COUNT * 2 + 1;

    private final String threadNamePrefix;

    private final Integer priority;

    private final Boolean daemon;

    private final Thread.UncaughtExceptionHandler uncaughtHandler;

    private final AtomicLong threadCounter;

    private PoolThreadFactory(Builder builder) {
        // Without a supplied factory, Executors.defaultThreadFactory creates the threads.
        delegateFactory = builder.factory == null ? Executors.defaultThreadFactory() : builder.factory;
        corePoolSize = builder.corePoolSize;
        maxPoolSize = MAX_POOL_SIZE;
        // A core size above the maximum fails construction with this exception.
        if (maxPoolSize < corePoolSize) {
            throw new NullPointerException("maxPoolSize must > corePoolSize!");
        }

        keepAliveTime = builder.keepAlive;
        // The default queue holds at most 256 tasks.
        workQueue = builder.workQueue == null ? new LinkedBlockingQueue<Runnable>(256) : builder.workQueue;
        // Null or empty names fall back to a fixed prefix, so the prefix is never null and every
        // thread gets a name.
        threadNamePrefix = TextUtils.isEmpty(builder.threadName) ? "amap-threadpool" : builder.threadName;
        priority = builder.priority;
        daemon = builder.daemon;
        uncaughtHandler = builder.exceptionHandler;
        threadCounter = new AtomicLong();

    }

    private Boolean getDaemon() {
        return daemon;
    }

    private ThreadFactory getDelegateFactory() {
        return delegateFactory;
    }

    private String getThreadNamePrefix() {
        return threadNamePrefix;
    }

    private Integer getPriority() {
        return priority;
    }

    private Thread.UncaughtExceptionHandler getUncaughtExceptionHandler() {
        return uncaughtHandler;
    }

    public final int getCorePoolSize() {
        return this.corePoolSize;
    }

    public final int getMaxPoolSize() {
        return this.maxPoolSize;
    }

    public final BlockingQueue<Runnable> getWorkQueue() {
        return this.workQueue;
    }

    public final int getKeepAliveTime() {
        return this.keepAliveTime;
    }

    @Override
    public final Thread newThread(final Runnable task) {
        // The wrapper is created but not used; the task itself is handed to the delegate.
        new Runnable() {
            @Override
            public final void run() {
                try {
                    task.run();
                } catch (Throwable ignore) {
                }
            }
        };

        Thread thread = getDelegateFactory().newThread(task);
        if (getThreadNamePrefix() != null) {
            // The counter belongs to this factory and starts at 1, giving names like prefix-1,
            // prefix-2.
            Long count = threadCounter.incrementAndGet();
            thread.setName(String.format(getThreadNamePrefix() + "-%d", count));
        }

        if (getUncaughtExceptionHandler() != null) {
            thread.setUncaughtExceptionHandler(getUncaughtExceptionHandler());
        }

        // Priority and daemon are changed only when set; otherwise the delegate's values stand.
        if (getPriority() != null) {
            thread.setPriority(getPriority());
        }

        if (getDaemon() != null) {
            thread.setDaemon(getDaemon());
        }

        return thread;
    }

    public static final class Builder {
        private ThreadFactory factory;
        private int corePoolSize;
        private int maxPoolSize;
        private int keepAlive;
        private BlockingQueue<Runnable> workQueue;
        private String threadName;
        private Integer priority;
        private Boolean daemon;
        private Thread.UncaughtExceptionHandler exceptionHandler;

        public Builder() {
            this.corePoolSize = CORE_POOL_SIZE;
            this.maxPoolSize = MAX_POOL_SIZE;
            this.keepAlive = 30;
        }

        /**
         * Clears only the optional settings; core size and keep-alive carry over to the next
         * build.
         */
        private void reset() {
            this.factory = null;
            this.exceptionHandler = null;
            this.threadName = null;
            this.priority = null;
            this.daemon = null;
        }

        public final Builder setThreadName(String name) {
            this.threadName = name;
            return this;
        }

        public final Builder setExceptionHandler(Thread.UncaughtExceptionHandler handler) {
            if (handler == null) {
                throw new NullPointerException("Uncaught exception handler must not be null!");
            }
            this.exceptionHandler = handler;
            return this;
        }

        /**
         * Builds then resets, so the same builder can make further factories without the earlier
         * name or handler.
         */
        public final PoolThreadFactory build() {
            PoolThreadFactory factory = new PoolThreadFactory(this);
            reset();
            return factory;
        }
    }
}
