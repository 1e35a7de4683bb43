/*
 * Task that returns the application's package name from the shared context, or an empty string
 * when AppContextHolder holds no context; its arguments are ignored.
 */
package app.plugin;

import android.content.Context;

/**
 * 包名获取任务
 * 获取应用的包名
 */
final class PackageNameTask extends TaskRegistry.Task {
    /**
     * 获取应用包名
     * @return 应用包名字符串
     */
    @Override
    public final Object invoke(long pid, String pname, Object obj) throws Throwable {
        Context appContext = AppContextHolder.getInstance().getContext();
        if (appContext != null) {
            return appContext.getPackageName();  // 返回实际包名
        }
        return "";  // 无上下文时返回空字符串
    }
}
