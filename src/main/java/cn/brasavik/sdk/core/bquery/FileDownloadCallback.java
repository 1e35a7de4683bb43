/*
 * Receives the HTTP result of a file download and hands a non-empty body to a FileWriteTask on the
 * shared FileCacheUtil executor. A CachedFileCallback carries the write outcome back to the
 * caller's LoadCallback. Failed, missing or empty responses and any thrown error end in onFail
 * with code -1.
 */
package cn.brasavik.sdk.core.bquery;

import cn.brasavik.sdk.core.domain.HttpResponse;
import cn.brasavik.sdk.core.utils.HttpGetBytesCallback;

import java.io.IOException;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

public class FileDownloadCallback implements HttpGetBytesCallback {

    public final LoadCallback callback;

    public final String url;

    public FileDownloadCallback(BaseQuery baseQuery, LoadCallback loadCallback, String str) {
        this.callback = loadCallback;
        this.url = str;
    }

    /**
     * A transport error reports the same -1 code and message as a bad response.
     */
    @Override
    public void onFailure(@NotNull IOException iOException) {
        LoadCallback loadCallback = callback;

        if (loadCallback != null) {

            loadCallback.onFail(-1, "load video error");
        }
    }

    @Override
    public void onResponse(HttpResponse<byte[]> httpResponse) {
        try {
            // Each failure branch returns silently when there is no callback and otherwise falls
            // through to the single onFail call after the branches.
            if (httpResponse == null || !httpResponse.isSuccessful()) {
                if (callback == null) {
                    return;
                }
            } else if (httpResponse.getResponseBody() == null || httpResponse.getResponseBody().length <= 0) {
                if (callback == null) {
                    return;
                }
            } else {
                byte[] body = httpResponse.getResponseBody();
                if (body == null || body.length <= 0) {
                    if (callback == null) {
                        return;
                    }
                } else {
                    String str = url;

                    // The file is written off the network thread, on the cache executor, and the
                    // return skips the shared failure call.
                    CachedFileCallback cachedFileCallback = new CachedFileCallback(this);
                    if (FileCacheUtil.executor == null) {
                        FileCacheUtil.executor = Executors.newSingleThreadScheduledExecutor();
                    }
                    FileCacheUtil.executor.schedule(new FileWriteTask(str, body, cachedFileCallback), 0, TimeUnit.MILLISECONDS);
                    return;
                }
            }
            this.callback.onFail(-1, "load video error");
        } catch (Throwable th) {
            // An error thrown while checking the response or scheduling the write is reported once
            // and then printed.
            LoadCallback loadCallback = callback;

            if (loadCallback != null) {

                loadCallback.onFail(-1, "load video error");
            }
            th.printStackTrace();
        }
    }
}
