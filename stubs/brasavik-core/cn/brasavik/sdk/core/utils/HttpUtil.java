// Stand-in for the core of the ad SDK renamed cn.brasavik in the tree (not served): its HTTP helper for ad material.
// No ad network is reachable: a download fails and an image is left as it is.
package cn.brasavik.sdk.core.utils;

import android.widget.ImageView;

import java.io.IOException;

public class HttpUtil {

    public static void asyncGetFile(final String url, final HttpGetBytesCallback callback) {
        SdkHandler.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(new IOException("no ad network: " + url));
            }
        });
    }

    public static void asynGetImage(String url, ImageView imageView) {
        LogUtil.d("HttpUtil", "no ad network, image not loaded: " + url);
    }
}
