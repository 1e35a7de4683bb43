/*
 * Runs PluginHelper.verify with the app context, the incoming string and the argument's string
 * form, and returns a fixed string only when verification reports true, otherwise null.
 */
package app.plugin;

import com.volcengine.mobsecBiz.matrix.pgla;

final class ConfigCheckHandler extends HandlerRegistry.Handler {
    ConfigCheckHandler() {
    }

    @Override
    public final Object invoke(long j, String str, Object obj) throws Throwable {
        boolean z = false;
        // Any Throwable, including a NullPointerException from a null argument in obj.toString(),
        // leaves z false, so the handler returns null.
        try {
            z = PluginHelper.verify(AppContextHolder.getInstance().getContext(), str, obj.toString());
        } catch (Throwable th) {
            pgla.a(16777217, 0, 0L, "", new byte[0]);
        }
        if (!z) {
            return null;
        }
        return (String) pgla.a(16777217, 0, 0L, "",
                new byte[0]);
    }
}
