/*
 * Task that ignores its arguments and returns DeviceIdProvider.getDeviceId for the shared
 * application context, like the alternate-ID task but through getDeviceId.
 */
package app.plugin;

import android.content.Context;

/**
 * 设备ID获取任务
 */
final class DeviceIdTask extends TaskRegistry.Task {
    /**
     * 获取设备ID
     * @return 设备ID
     */
    @Override
    public final Object invoke(long taskId, String params, Object context) throws Throwable {
        Context appContext = AppContextHolder.getInstance().getContext();
        return DeviceIdProvider.getDeviceId(appContext);
    }
}
