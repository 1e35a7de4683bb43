// Stand-in for the core of the ad SDK renamed cn.brasavik in the tree (not served): deletes cached files older than the
// given age (missing beside BaseQuery; written from its call).
package cn.brasavik.sdk.core.bquery;

import java.io.File;

class CacheCleanTask implements Runnable {

    private final File dir;
    private final long maxAgeMillis;

    CacheCleanTask(File dir, long maxAgeMillis) {
        this.dir = dir;
        this.maxAgeMillis = maxAgeMillis;
    }

    @Override
    public void run() {
        File[] files = dir != null ? dir.listFiles() : null;
        if (files == null) {
            return;
        }
        long now = System.currentTimeMillis();
        for (File file : files) {
            if (file.isFile() && now - file.lastModified() > maxAgeMillis) {
                file.delete();
            }
        }
    }
}
