/*
 * Binds to a fixed service component, waits for its binder, reads an ID through IdBinderProxy and
 * hands it to an optional callback, then unbinds. The connection callback pushes each binder onto
 * a bounded queue, and bindAndFetch blocks on that queue. Connection callbacks are delivered on
 * the main thread, so calling bindAndFetch there would block forever in take.
 */
package app.plugin;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.volcengine.mobsecBiz.matrix.pgla;

import java.util.concurrent.LinkedBlockingQueue;

public final class ServiceBinder {

    public final LinkedBlockingQueue<IBinder> binders;
    private final Context context;
    ServiceConnection connection;

    public ServiceBinder(Context context) {
        // The capacity of 1024 bounds the queue, and put blocks once it is full.
        this.binders = new LinkedBlockingQueue<>(1024);
        this.connection = new ServiceConnection() {
            public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                try {
                    // Any exception from put, such as an interruption, is swallowed, so the binder
                    // is simply not queued.
                    binders.put(iBinder);
                } catch (Exception unused) {
                }
            }

            public final void onServiceDisconnected(ComponentName componentName) {
            }
        };
        this.context = context;
    }

    public final void bindAndFetch(IdServiceConnector.IdCallback idCallback) {
        try {
            context.getPackageManager().getPackageInfo((String) pgla.a(16777217, 0, 0L, "",
                    new byte[0]), 0);
        } catch (Exception unused) {
        }
        Intent intent = new Intent();
        intent.setAction((String) pgla.a(16777217, 0, 0L, "",
                new byte[0]));
        intent.setComponent(new ComponentName((String) pgla.a(16777217, 0, 0L, "",
                new byte[0]), (String) pgla.a(16777217, 0, 0L, "",
                new byte[0])));
        // Flag 1 is Context.BIND_AUTO_CREATE. When bindService returns false, nothing further
        // happens and the callback is never invoked.
        if (context.bindService(intent, connection, 1)) {
            try {
                // take waits with no timeout until onServiceConnected queues a binder.
                IBinder take = this.binders.take();
                IdBinderProxy proxy = new IdBinderProxy(take);
                String id2 = proxy.getId();
                if (idCallback != null) {
                    idCallback.onId(id2);
                }
            } catch (Exception unused2) {
            } finally {
                // Runs only when binding succeeded, and unbinds whether the ID was read or an
                // exception occurred.
                context.unbindService(connection);
            }
        }
    }

}
