/*
 * Returns the absolute path of a subdirectory beneath the directory yp_2.dk gives for the app
 * context, and creates it along with any missing parents when absent.
 */
package app.plugin;

import com.bytedance.sdk.openadsdk.api.plugin.yp_2;
import com.volcengine.mobsecBiz.matrix.pgla;

import java.io.File;

final class DataDirHandler extends HandlerRegistry.Handler {
    DataDirHandler() {
    }

    @Override
    public final Object invoke(long j, String str, Object obj) throws Throwable {
        File file = new File(yp_2.dk(AppContextHolder.getInstance().getContext()), (String) pgla.a(16777217, 0, 0L, "",
                new byte[0]));
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }
}
