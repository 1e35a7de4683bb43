/*
 * Task that ignores its arguments and returns DeviceIdProvider.getAltDeviceId for the shared
 * application context, passing the provider's result back unchanged.
 */
package app.plugin;

import android.content.Context;

/**
 * 备用设备ID获取任务
 */
final class DeviceIdAltTask extends TaskRegistry.Task {
    /**
     * 获取备用设备ID
     * @return 备用设备ID
     */
    @Override
    public final Object invoke(long taskId, String sign, Object params) throws Throwable {
        Context appContext = AppContextHolder.getInstance().getContext();
        return DeviceIdProvider.getAltDeviceId(appContext);
    }
}
