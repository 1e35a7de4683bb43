/*
 * Installs a single process-wide uncaught-exception handler that passes each non-null throwable to
 * LogIntentService and then kills the app's process. init must run first: it stores the Context
 * used to start the service, remembers the previous handler and installs this one.
 */
package app.crash;

import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.LogUtils;
import com.melvoria.housekeeper.service.LogIntentService;

import java.lang.Thread.UncaughtExceptionHandler;

/**
 * UncaughtException处理,当程序发生Uncaught异常的时候,有该类来接管程序,并记录错误日志.
 */
public class CrashHandler implements UncaughtExceptionHandler {


    // CrashHandler实例
    private static CrashHandler INSTANCE = new CrashHandler();

    /**
     * Handler that was in place before init; it is used only when the throwable is null and this
     * field is non-null.
     */
    private UncaughtExceptionHandler mDefaultHandler;
    private Context context;

    private CrashHandler() {
    }

    /**
     * 获取CrashHandler实例 ,单例模式
     */
    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    private boolean handleException(Throwable ex) {
        if (ex == null) {
            return false;
        }
        sendCrashToService(this.context, ex);
        return true;
    }


    public void sendCrashToService(Context context, Throwable ex) {
        LogUtils.e("collectDeviceInfo");

        Intent intent = new Intent(context, LogIntentService.class);
        // Throwable is Serializable, so it travels as a Serializable extra that the service reads
        // back under the key "throwable".
        intent.putExtra("throwable", ex);
        context.startService(intent);

    }


    /**
     * 初始化
     *
     * @param context
     */
    public void init(Context context) {
        this.context = context;
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * 当UncaughtException发生时会转入该函数来处理
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // A null throwable with no previous handler also falls through to killProcess.
        if (!handleException(ex) && mDefaultHandler != null) {
            // 如果用户没有处理则让系统默认的异常处理器来处理
            mDefaultHandler.uncaughtException(thread, ex);
        } else {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
