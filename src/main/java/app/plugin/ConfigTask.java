/*
 * Task that ignores its three arguments, gets the ConnectionTracker for the application context
 * held by AppContextHolder, and returns that tracker's current value.
 */
package app.plugin;

/**
 * 配置信息获取任务
 */
final class ConfigTask extends TaskRegistry.Task {
    /**
     * 获取配置内容
     * @return 配置信息
     */
    @Override
    public final Object invoke(long configType, String configValue, Object extra) throws Throwable {
        ConnectionTracker tracker = ConnectionTracker.getInstance(AppContextHolder.getInstance().getContext());
        return tracker.getValue();
    }
}
