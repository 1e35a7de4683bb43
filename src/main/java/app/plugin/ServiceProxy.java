package app.plugin;

import android.os.IBinder;
import android.os.IInterface;

/**
 * 服务代理类
 * 实现IInterface接口，是服务端Binder的远程代理
 */
public final class ServiceProxy implements IInterface {
  public IBinder binder;  // 服务端Binder对象

  /**
   * 构造函数
   * @param binder 服务端Binder对象
   */
  public ServiceProxy(IBinder binder) {
    this.binder = binder;
  }

  /**
   * 获取Binder对象
   * @return 服务端Binder对象
   */
  @Override
  public final IBinder asBinder() {
    return binder;
  }
}
