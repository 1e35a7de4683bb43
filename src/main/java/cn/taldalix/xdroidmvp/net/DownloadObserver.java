/*
 * onNext streams the body into file in chunks of up to 8192 bytes, calling onProgress after each,
 * then onSuccess with the file. A write failure or an upstream error goes to onFail with the
 * exception's message. The three callbacks do nothing unless overridden.
 */
package cn.taldalix.xdroidmvp.net;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.subscribers.ResourceSubscriber;
import okhttp3.ResponseBody;

/**
 * Writes a downloaded body into the given file, reporting progress, then the file or the failure.
 */
public class DownloadObserver extends ResourceSubscriber<ResponseBody> {

    private final File file;

    public DownloadObserver(File file) {
        this.file = file;
    }

    @Override
    public void onNext(ResponseBody body) {
        // contentLength is -1 when the length is unknown, so total can be -1 in onProgress.
        long total = body.contentLength();
        long current = 0;
        byte[] buffer = new byte[8192];
        File parent = file.getParentFile();
        // Missing parent folders are made first, since FileOutputStream cannot create them.
        if (parent != null) {
            parent.mkdirs();
        }
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                current += read;
                onProgress(current, total);
            }
        } catch (Exception e) {
            onFail(e.getMessage());
            return;
        }
        // Runs after both streams are closed, so the file is complete.
        onSuccess(file);
    }

    @Override
    public void onError(Throwable e) {
        onFail(e.getMessage());
    }

    @Override
    public void onComplete() {
    }

    public void onFail(String message) {
    }

    public void onProgress(long current, long total) {
    }

    public void onSuccess(File file) {
    }
}
