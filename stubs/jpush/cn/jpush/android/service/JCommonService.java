// Stand-in for cn.jpush.android.service.JCommonService (JPush SDK): the service the SDK keeps alive. The
// stand-in has no connection to keep, so it binds nothing.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
