/*
 * Task that ignores its arguments, resets the ConnectionTracker obtained for the shared
 * application context and returns null; ConfigTask reads its value through the same getInstance
 * call.
 */
package app.plugin;

import android.content.Context;

/**
 * 重置任务
 */
final class ResetTask extends TaskRegistry.Task {
    /**
     * 执行重置操作
     * @return 处理结果
     */
    @Override
    public final Object invoke(long id, String cmd, Object result) throws Throwable {
        Context appContext = AppContextHolder.getInstance().getContext();
        ConnectionTracker tracker = ConnectionTracker.getInstance(appContext);
        tracker.reset();
        return null;
    }
}
