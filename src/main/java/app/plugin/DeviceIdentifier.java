/*
 * Holds one process-wide device identifier that is filled in asynchronously. The first getInstance
 * call creates the singleton, and its constructor builds an IdServiceConnector whose callback
 * stores the delivered id in cachedId, then starts the connector only when checkEnabled is true
 * and the SDK level is 32 or lower. getId prefers overrideId and otherwise returns the cached
 * value, which stays null until the callback has run.
 */
package app.plugin;

import android.content.Context;
import android.os.Build;

import com.volcengine.mobsecBiz.matrix.pgla;

/**
 * 设备标识符管理器
 * 使用单例模式，负责获取和管理设备的唯一标识符
 */
public final class DeviceIdentifier {
    private static volatile DeviceIdentifier instance;  // 单例实例
    private String cachedId = null;                     // 缓存的设备ID
    private IdServiceConnector idClient;                // ID获取客户端

    // 覆盖ID，非空时优先返回
    public static String overrideId;
    // 是否启用设备ID检查
    public static volatile boolean checkEnabled = true;

    /**
     * 私有构造函数
     * @param ctx 应用上下文
     */
    private DeviceIdentifier(Context ctx) {
        try {
            idClient = new IdServiceConnector(new IdServiceConnector.IdCallback() {
                @Override
                public final void dk(String id) {
                    cachedId = id;  // 缓存获取到的ID
                }
            });
            // checkEnabled is read here, during construction, so changing it after the first
            // getInstance call does not start this instance's connector.
            if (checkEnabled && Build.VERSION.SDK_INT <= 32) {
                idClient.start(ctx);  // 开始获取ID
            }
        } catch (Throwable e) {
            // Any failure while building or starting the connector is swallowed, and the instance
            // is still created.
            pgla.a(16777217, 0, 0L, "", new byte[0]);
        }
    }

    /**
     * 获取单例实例
     * @param ctx 应用上下文
     * @return 设备标识符管理器实例
     */
    public static DeviceIdentifier getInstance(Context ctx) {
        // Only the context from the first call is used; later calls return the existing instance
        // and ignore their argument.
        if(instance == null) {
            synchronized (DeviceIdentifier.class) {
                if(instance == null) {
                    instance = new DeviceIdentifier(ctx); // 创建单例
                }
            }
        }
        return instance;
    }

    /**
     * 获取设备ID
     * @return 设备唯一标识符
     */
    public final String getId() {
        if (overrideId != null) {
            return overrideId;
        } else {
            return cachedId;
        }
    }
}
