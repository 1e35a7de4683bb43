/*
 * Returns the absolute path of a subdirectory under the directory that yp_2.dk gives for the app
 * context, and creates that subdirectory first when it is absent.
 */
package app.plugin;

import android.content.Context;

import com.bytedance.sdk.openadsdk.api.plugin.yp_2;
import com.volcengine.mobsecBiz.matrix.pgla;

import java.io.File;

final class CacheDirHandler extends HandlerRegistry.Handler {
    CacheDirHandler() {
    }

    @Override
    public final Object invoke(long j, String str, Object obj) throws Throwable {
        Context context = AppContextHolder.getInstance().getContext();
        File file = new File(yp_2.dk(context), (String) pgla.a(16777217, 0, 0L, "",
                new byte[0]));
        // mkdirs also creates any missing parent directories, and the returned path is the same
        // whether or not creation succeeds.
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }
}
