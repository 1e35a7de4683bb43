/*
 * Task that reads the current value of the SequenceCounter for the shared context while holding
 * the counter's own lock, and returns it as a decimal string such as "42", or "-1" when reading
 * throws an Exception.
 */
package app.plugin;

import android.content.Context;

/**
 * 序列号获取任务
 */
final class SequenceTask extends TaskRegistry.Task {
    /**
     * 获取序列号
     * @return 序列号字符串，出错时为"-1"
     */
    @Override
    public final Object invoke(long taskId, String sign, Object millis) throws Throwable {
        Context appContext = AppContextHolder.getInstance().getContext();
        SequenceCounter counter = SequenceCounter.getInstance(appContext);

        int result;
        try {
            synchronized (counter) {
                result = counter.getValue();  // 同步获取序列号
            }
        } catch (Exception e) {
            result = -1;  // 错误返回-1
        }
        return result + "";  // 转换为字符串返回
    }
}
