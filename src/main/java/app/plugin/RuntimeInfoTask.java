/*
 * Task that ignores its arguments and returns ProcessStatus.query for the application context held
 * by AppContextHolder.
 */
package app.plugin;

import android.content.Context;

/**
 * 运行时信息获取任务
 */
final class RuntimeInfoTask extends TaskRegistry.Task {
    /**
     * 获取运行时信息
     * @return 运行时信息
     */
    @Override
    protected final Object invoke(long p1, String p2, Object p3) {
      Context ctx = AppContextHolder.getInstance().getContext();
      return ProcessStatus.query(ctx);
    }
}
