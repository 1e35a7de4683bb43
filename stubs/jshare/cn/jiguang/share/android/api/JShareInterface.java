// Stand-in for cn.jiguang.share.android.api.JShareInterface (JShare SDK). No share platform is linked in,
// so a share fails: the listener, when there is one, gets onError.
package cn.jiguang.share.android.api;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class JShareInterface {

    /** No platform client is available to the stand-in. */
    public static final int ERROR_PLATFORM_NOT_AVAILABLE = 40009;

    public static void share(String platformName, ShareParams params, PlatActionListener listener) {
        Log.w("JShareInterface", "cannot share to " + platformName + ": no share platform available");
        if (listener != null) {
            Platform platform = new Platform();
            new Handler(Looper.getMainLooper()).post(() -> listener.onError(platform, Platform.ACTION_SHARE,
                    ERROR_PLATFORM_NOT_AVAILABLE, new IllegalStateException(platformName + " is not available")));
        }
    }
}
