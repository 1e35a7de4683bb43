/*
 * Routes a file-write result back to the original LoadCallback held by a FileDownloadCallback.
 * Failures are passed on directly on the calling thread, while successes are posted to the UI
 * thread through SuccessNotifier.
 */
package cn.brasavik.sdk.core.bquery;

import cn.brasavik.sdk.core.utils.SdkHandler;

import java.io.File;

public class CachedFileCallback implements LoadCallback<File> {

    public final FileDownloadCallback downloadCallback;

    public CachedFileCallback(FileDownloadCallback fileDownloadCallback) {
        this.downloadCallback = fileDownloadCallback;
    }

    @Override
    public void onFail(final int i, final String str) {
        if (this.downloadCallback.callback != null) {
            this.downloadCallback.callback.onFail(i, str);
        }
    }

    @Override
    public void onSuccess(final String str, File file) {
        SdkHandler.getInstance().runOnUiThread(new SuccessNotifier(this, str, file));
    }
}
