/*
 * Routes two request codes to subclass hooks and keeps one process-wide instance that the nested
 * Timer reports through. Code 131073 asks shouldTrack about a name and answers with a fixed string
 * when it agrees. Code 131074 parses three JSON strings and passes them to logEvent. Timer stores
 * a tag and start time, then reports durations to whatever instance setInstance last stored, and
 * does nothing while none is set.
 */
package app.plugin;

import com.volcengine.mobsecBiz.matrix.pgla;

import org.json.JSONObject;

public abstract class EventBridge extends HandlerRegistry.Handler {

    private static EventBridge instance;

    /**
     * start must be called before recordElapsed or recordTotal; otherwise startTime is 0 and the
     * reported duration equals the current epoch milliseconds.
     */
    public static final class Timer {
        private long startTime;
        private String tag;

        public final void start(String str) {
            this.tag = str;
            this.startTime = System.currentTimeMillis();
        }

        public final void recordElapsed(String str, int i) {
            EventBridge instance = EventBridge.getInstance();
            if (instance == null) {
                return;
            }
            long currentTimeMillis = System.currentTimeMillis();
            long j = this.startTime;
            // The arguments are duration, start time, the tag from start, the given label and the
            // int; for example, a start at 1000 and a current time of 1250 report 250 and 1000.
            instance.reportElapsed(currentTimeMillis - j, j, this.tag, str, i);
        }

        public final void recordTotal(String str, int i) {
            EventBridge instance = EventBridge.getInstance();
            if (instance == null) {
                return;
            }
            long currentTimeMillis = System.currentTimeMillis();
            long j = this.startTime;
            instance.reportTotal(currentTimeMillis - j, j, this.tag, str, i);
        }
    }

    @Override
    public final Object dispatch(final int i, int i2, long j, String str, Object obj) throws Throwable {
        // This overrides the base dispatch, so invoke is never reached; any code other than these
        // two returns null without calling a hook.
        if (i != 131073) {
            if (i == 131074) {
                String[] strArr = (String[]) obj;
                // Only an empty array is rejected here. An array of one or two elements throws
                // ArrayIndexOutOfBoundsException below, and malformed JSON throws JSONException;
                // both propagate out of dispatch.
                if (str == null || strArr == null || strArr.length == 0) {
                    return null;
                }
                logEvent(str, new JSONObject(strArr[0]), new JSONObject(strArr[1]), new JSONObject(strArr[2]));
                return null;
            }
            return null;
        }
        if (str == null || !shouldTrack(str)) {
            return null;
        }
        return (String) pgla.a(16777217, 0, 0L, "", new byte[]{14, 30});
    }

    public abstract void logEvent(String str, JSONObject jSONObject, JSONObject jSONObject2, JSONObject jSONObject3);

    /**
     * The synchronized method and the inner block lock the same class monitor, which is reentrant,
     * so the inner block adds no further exclusion.
     */
    public static synchronized EventBridge getInstance() {
        EventBridge eventBridge;
        synchronized (EventBridge.class) {
            eventBridge = instance;
        }
        return eventBridge;
    }

    public static synchronized void setInstance(EventBridge eventBridge) {
        synchronized (EventBridge.class) {
            instance = eventBridge;
        }
    }

    public abstract void reportElapsed(long j, long j2, String str, String str2, int i);

    public abstract boolean shouldTrack(String str);

    public abstract void reportTotal(long j, long j2, String str, String str2, int i);

}
