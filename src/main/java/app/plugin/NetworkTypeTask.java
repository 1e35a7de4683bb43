/*
 * Reports whether the active network carries a VPN transport by returning one of three
 * runtime-supplied values. The first is returned when the VPN transport is present, the second
 * when capabilities were read without it, and a fallback when the SDK level is below 23 or any
 * step throws.
 */
package app.plugin;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;

import com.volcengine.mobsecBiz.matrix.pgla;

/**
 * 网络类型获取任务
 * 检测当前网络连接是否经由VPN
 */
final class NetworkTypeTask extends TaskRegistry.Task {
    /**
     * 获取网络类型
     * @return 网络类型标识
     */
    @Override
    protected final Object invoke(long version, String channel, Object context) {
        // getActiveNetwork requires API 23, so older devices go straight to the fallback value at
        // the end.
        if (Build.VERSION.SDK_INT >= 23) {  // Android 6.0及以上
            try {
                Context appContext = AppContextHolder.getInstance().getContext();
                String serviceId = (String) pgla.a(16777217, 0, 0L, "", new byte[0]);
                ConnectivityManager connectivityManager = (ConnectivityManager)
                        appContext.getSystemService(serviceId);
                // If no network is active or its capabilities cannot be read, the resulting
                // exception is caught below and the fallback value is returned.
                Network network = connectivityManager.getActiveNetwork();
                NetworkCapabilities capabilities =
                        connectivityManager.getNetworkCapabilities(network);

                // 检查是否为VPN连接
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                    return (String) pgla.a(16777217, 0, 0L, "", new byte[0]);
                }
                return (String) pgla.a(16777217, 0, 0L, "", new byte[0]);
            } catch (Throwable e) {
                // 忽略异常
            }
        }
        return (String) pgla.a(16777217, 0, 0L, "", new byte[0]);
    }
}
