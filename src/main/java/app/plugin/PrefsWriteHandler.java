/*
 * Writes the argument string into SharedPreferences. The preference file name and the key are the
 * first two parts of the incoming string, split on a fixed separator. commit writes synchronously,
 * and its boolean result is discarded.
 */
package app.plugin;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.sdk.openadsdk.api.plugin.yp_2;
import com.volcengine.mobsecBiz.matrix.pgla;

final class PrefsWriteHandler extends HandlerRegistry.Handler {
    PrefsWriteHandler() {
    }

    @Override
    public final Object invoke(long j, String str, Object obj) throws Throwable {
        Context context = AppContextHolder.getInstance().getContext();
        String str2 = (String) obj;
        // split treats its argument as a regex. A string without the separator yields one element,
        // so split[1] throws ArrayIndexOutOfBoundsException, and any parts beyond the second are
        // ignored.
        String[] split = str.split((String) pgla.a(16777217, 0, 0L, "",
                new byte[]{30, 45}));
        String str3 = split[0];
        String str4 = split[1];
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences sharedPreferences = yp_2.yp(context, str3, 0);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString(str4, str2);
        edit.commit();
        return null;
    }
}
