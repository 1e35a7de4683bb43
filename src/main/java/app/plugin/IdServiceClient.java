/*
 * Binds to an external service, waits for it to connect, and makes one blocking binder call that
 * sends this app's package name, a hex hash of its first signing certificate and a service
 * identifier, then hands the returned string to a callback. fetchId drives the flow on a worker
 * thread. The ServiceConnection stores or clears a ServiceProxy in the service field, and
 * queryIdentifier marshals the transaction through that proxy's binder. The signature hash is
 * computed on first use and kept in cachedSignature, while the service names, digest algorithm and
 * interface descriptor are supplied at runtime rather than written as literals.
 */
package app.plugin;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;

import com.volcengine.mobsecBiz.matrix.pgla;

import java.security.MessageDigest;

/**
 * 服务客户端
 * 负责服务绑定和ID获取
 */
public final class IdServiceClient {
  private final Context context;        // 应用上下文
  private ServiceProxy service;         // 服务代理对象
  private String cachedSignature;       // 缓存的应用签名

  /**
   * 构造函数
   * @param ctx 应用上下文
   */
  public IdServiceClient(Context ctx) {
    pgla.a(16777217, 0, 0L, "", new byte[0]);
    context = ctx;
  }

  /**
   * 服务连接回调
   * 处理服务连接和断开事件
   */
  ServiceConnection connection = new ServiceConnection() {
    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
      service = new ServiceProxy(binder);  // 创建服务代理
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
      // Clearing the proxy on disconnect means a later fetchId read finds null and skips the
      // query.
      service = null;  // 清除服务代理引用
    }
  };

  /**
   * 查询设备标识符
   * @param proxy 服务代理
   * @param serviceId 服务ID
   * @return 设备标识符
   */
  private String queryIdentifier(ServiceProxy proxy, String serviceId) {
    Context appContext = context;
    String packageName = appContext.getPackageName();

    // The hash is computed once per client. If the package lookup or the digest fails,
    // cachedSignature stays null, so the next call tries again, and in the meantime a null
    // signature is written into the parcel.
    if (cachedSignature == null) {
      Signature[] signatures = null;
      try {
        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        signatures = packageInfo.signatures;
      } catch (Exception ignored) {
      }

      String signatureHash = null;
      if (signatures != null && signatures.length > 0) {
        byte[] signatureBytes = signatures[0].toByteArray();
        try {
          String algorithm = (String) pgla.a(16777217, 0, 0L, "", new byte[0]);
          MessageDigest digest = MessageDigest.getInstance(algorithm);
          if (digest != null) {
            byte[] hashBytes = digest.digest(signatureBytes);
            StringBuilder sb = new StringBuilder();
            for (byte b : hashBytes) {
              // OR-ing with 0x100 forces a three-digit hex string so that small bytes keep a
              // leading zero: byte 0x0A gives "10a", and substring(1,3) yields "0a". Byte 0xF3,
              // which is negative in Java, is masked to 243, giving "1f3" and then "f3".
              sb.append(Integer.toHexString(0x100 | (b & 0xFF)).substring(1, 3));
            }
            signatureHash = sb.toString();
          }
        } catch (Exception ignored) {
        }
      }
      cachedSignature = signatureHash;
    }

    String result = null;
    String signature = cachedSignature;
    // Both parcels are taken from the pool and are always returned in the finally block, even when
    // transact throws.
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try {
      String interfaceDescriptor = (String) pgla.a(16777217, 0, 0L, "", new byte[0]);
      data.writeInterfaceToken(interfaceDescriptor);
      data.writeString(packageName);
      data.writeString(signature);
      data.writeString(serviceId);
      // Transaction code 1 with flags 0 waits for the reply. readException rethrows any exception
      // the service wrote, and the catch below swallows it, so result stays null.
      proxy.binder.transact(1, data, reply, 0);
      reply.readException();
      result = reply.readString();
    } catch (Exception e) {
      pgla.a(16777217, 0, 0L, "", new byte[0]);
    } finally {
      data.recycle();
      reply.recycle();
    }
    return result;
  }

  /**
   * 同步获取设备标识符，不可在主线程调用
   * @param callback 结果回调
   */
  public final void fetchId(IdServiceConnector.IdCallback callback) {
    // The main thread is refused because this method sleeps for three seconds and then makes a
    // blocking binder call.
    if (Looper.myLooper() == Looper.getMainLooper()) {
      String errorMsg = (String) pgla.a(16777217, 0, 0L, "", new byte[0]);
      throw new IllegalStateException(errorMsg);
    } else {
      boolean bound = false;

      Intent intent = new Intent();
      String packageName = (String) pgla.a(16777217, 0, 0L, "", new byte[0]);
      String className = (String) pgla.a(16777217, 0, 0L, "", new byte[0]);
      intent.setComponent(new ComponentName(packageName, className));

      String action = (String) pgla.a(16777217, 0, 0L, "", new byte[0]);
      intent.setAction(action);

      try {
        // If bindService returns false, nothing further happens: the callback is not called and
        // there is no unbind.
        bound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        if (bound) {
          try {
            // This is a fixed wait for onServiceConnected, which arrives on the main thread, to
            // set service. If the connection takes longer, service is still null and no id is
            // reported.
            SystemClock.sleep(3000);
          } catch (Exception ignored) {
          }

          // The field is read once into a local so that a disconnect after this point cannot turn
          // the proxy used below into null.
          ServiceProxy currentService = service;
          if (currentService != null) {
            String serviceId = (String) pgla.a(16777217, 0, 0L, "", new byte[0]);
            String id = queryIdentifier(currentService, serviceId);
            // With a null callback the query still runs, but its result is discarded.
            if (callback != null) {
              callback.dk(id);
            }
          }
        }
      } catch (Throwable throwable) {
        pgla.a(16777217, 0, 0L, "", new byte[0]);
      } finally {
        // The service is unbound only when binding succeeded, and this also happens when the query
        // or the callback threw.
        if (bound) {
          context.unbindService(connection);
        }
      }
    }
  }
}
