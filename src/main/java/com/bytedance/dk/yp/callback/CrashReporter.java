/*
 * Handles an uncaught Java exception by building crash data from the time, context, thread and
 * throwable, recording a crash event, running the data through the crash processor as a JAVA
 * crash, and sending the processed content to the report sender.
 */
package com.bytedance.dk.yp.callback;

import android.content.Context;

import com.bytedance.monitor.npth.CrashUploader.ReportSender;
import com.bytedance.dk.yp.log.EventRecorder;
import com.bytedance.npth.CrashType;
import com.bytedance.info.CrashData;
import com.bytedance.monitor.npth.process.core.CrashProcessor;

public class CrashReporter implements CrashCallback {

    private Context context;

    public CrashReporter(Context context) {
        this.context = context;
    }

    @Override
    public boolean isIgnored(Throwable throwable) {
        // Returns true for every throwable without inspecting it.
        return true;
    }

    /**
     * 异常发生时调用
     */
    @Override
    public void onUncaughtException(long time,Thread thread, Throwable throwable) {
        // The processor's returned instance replaces this one, and only its content is sent.
        CrashData crashData = CrashData.create(time, context, thread, throwable);
        // 日志记录
        EventRecorder.recordCrash(context, CrashType.JAVA.getName(), Thread.currentThread().getName());
        // CrashData处理
        crashData = CrashProcessor.getInstance().process(CrashType.JAVA, crashData);
        // 上报
        ReportSender.getInstance().send(crashData.getContent());
    }
}
