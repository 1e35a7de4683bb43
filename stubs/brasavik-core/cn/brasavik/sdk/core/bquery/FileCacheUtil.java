// Stand-in for the core of the ad SDK renamed cn.brasavik in the tree (not served): the file cache of downloaded ad
// material (missing beside BaseQuery; written from its calls): one file per URL.
package cn.brasavik.sdk.core.bquery;

import android.content.Context;

import java.io.File;
import java.util.concurrent.ScheduledExecutorService;

class FileCacheUtil {

    /** Runs cache writes and cleanups one after another. */
    static ScheduledExecutorService executor;

    static File cacheDir(Context context) {
        if (context == null) {
            return null;
        }
        File dir = new File(context.getCacheDir(), "bquery");
        dir.mkdirs();
        return dir;
    }

    static File fileFor(File dir, String url) {
        if (dir == null || url == null) {
            return null;
        }
        return new File(dir, Integer.toHexString(url.hashCode()) + "_" + url.length());
    }
}
