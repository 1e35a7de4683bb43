/*
 * Task that ignores its id, query and input arguments and returns whatever BuildProps.read()
 * produces.
 */
package app.plugin;

/**
 * 构建信息获取任务
 */
final class BuildInfoTask extends TaskRegistry.Task {
    /**
     * 获取构建信息
     * @return 构建属性
     */
    @Override
    protected final Object invoke(long id, String query, Object input) {
      return BuildProps.read();
    }
}
