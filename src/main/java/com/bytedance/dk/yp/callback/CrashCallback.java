package com.bytedance.dk.yp.callback;

/**
 * 异常捕获回调
 */
public interface CrashCallback {
    /**
     * java异常捕获
     *
     * @param crashTime 异常发生时间
     * @param thread  发生异常的线程
     * @param throwable 异常堆栈
     */
    void onUncaughtException(long crashTime, Thread thread, Throwable throwable);


    /**
     * java异常忽略
     *
     * @param e 异常堆栈
     * @return 是否忽略
     */
    boolean isIgnored(Throwable e);
}
