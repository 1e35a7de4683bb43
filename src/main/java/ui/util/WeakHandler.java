/*
 * Handler on a given looper that forwards messages to a callback held only weakly, so pending
 * messages do not keep the callback alive.
 */
package ui.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakHandler extends Handler {
    private final WeakReference<MessageCallback> callbackRef;

    public interface MessageCallback {
        void handleMessage(Message msg);
    }

    public WeakHandler(Looper looper, WeakHandler.MessageCallback callback) {
        super(looper);
        this.callbackRef = new WeakReference<>(callback);
    }

    @Override
    public void handleMessage(Message msg) {
        MessageCallback callback = callbackRef.get();
        // Once the callback has been collected, incoming messages are dropped silently.
        if (callback != null && msg != null) {
            callback.handleMessage(msg);
        }
    }

}
