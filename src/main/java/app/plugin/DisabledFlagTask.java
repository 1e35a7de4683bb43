/*
 * Task that ignores its arguments and always answers Boolean.FALSE, so a caller reading this flag
 * never sees it set.
 */
package app.plugin;

/**
 * 禁用标志获取任务
 * 获取功能禁用标志状态
 */
final class DisabledFlagTask extends TaskRegistry.Task {
    /**
     * 获取禁用标志状态
     * @return 布尔值，固定返回false
     */
    @Override
    protected final Object invoke(long jobId, String tag, Object data) throws Throwable {
      return Boolean.FALSE;
    }
}
