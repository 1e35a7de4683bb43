package app.plugin;

/**
 * 日志记录任务
 */
final class LogTask extends TaskRegistry.Task {
    /**
     * 执行日志输出
     * @param taskId 任务ID
     * @param content 日志内容
     * @param params 任务参数
     * @return 处理结果
     */
    @Override
    protected final Object invoke(long taskId, String content, Object params) throws Throwable {
        Logger2.d(content);
        return null;
    }
}
