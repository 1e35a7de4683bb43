/*
 * Posted to the UI thread by CachedFileCallback, this task delivers the cached file to the
 * original LoadCallback, reached through the FileDownloadCallback, and skips delivery when no
 * callback was given.
 */
package cn.brasavik.sdk.core.bquery;

import java.io.File;

public class SuccessNotifier implements Runnable {

    public final CachedFileCallback cachedFileCallback;

    public final File file;

    public final String url;

    public SuccessNotifier(CachedFileCallback cachedFileCallback, String str, File file) {
        this.cachedFileCallback = cachedFileCallback;
        this.url = str;
        this.file = file;
    }

    @Override
    public void run() {
        FileDownloadCallback fileDownloadCallback = this.cachedFileCallback.downloadCallback;
        if (fileDownloadCallback.callback != null) {
            this.cachedFileCallback.downloadCallback.callback.onSuccess(this.url, this.file);
        }
    }
}
