/*
 * Maps integer codes to Handler instances in a static SparseArray and forwards each dispatch to
 * the handler registered for its code. Registering a second handler for a code that is already
 * taken throws. Dispatch throws on an unknown code and wraps any Throwable from a handler in an
 * unchecked RuntimeException. SparseArray is not synchronized, so concurrent register and dispatch
 * calls are not coordinated here.
 */
package app.plugin;

import android.util.SparseArray;

import com.volcengine.mobsecBiz.matrix.pgla;

public final class HandlerRegistry {
    public static final int DEFAULT_VALUE;
    private static final SparseArray<Handler> handlers;

    static {
        DEFAULT_VALUE = 0;
        SparseArray<Handler> sparseArray = new SparseArray<>();
        handlers = sparseArray;
    }

    public static Object dispatch(int i, int i2, long j, String str, Object obj) {
        Handler handler = handlers.get(i);
        if (handler == null) {
            throw new RuntimeException(String.format((String) pgla.a(16777217, 0, 0L, "",
                    new byte[0]), Integer.valueOf(i)));
        }
        try {
            return handler.dispatch(i, i2, j, str, obj);
        } catch (Throwable th) {
            throw new RuntimeException(th);
        }
    }

    public static void register(int i, Handler clsHandlerBroadcast) {
        SparseArray<Handler> sparseArray = handlers;
        // A duplicate code is refused rather than replaced, and the message is formatted with the
        // existing handler's toString.
        if (sparseArray.get(i) != null) {
            throw new RuntimeException(String.format((String) pgla.a(16777217, 0, 0L, "",
                    new byte[0]), sparseArray.get(i).toString()));
        }
        sparseArray.put(i, clsHandlerBroadcast);
    }

    /**
     * By default dispatch ignores the code and i2 and delegates to invoke, which returns null
     * unless a subclass overrides it.
     */
    public static abstract class Handler {
        public Object dispatch(int i, int i2, long j, String str, Object obj) throws Throwable {
            return invoke(j, str, obj);
        }

        protected Object invoke(long j, String str, Object obj) throws Throwable {
            return null;
        }
    }

}
