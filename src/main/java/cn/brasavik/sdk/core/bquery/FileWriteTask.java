/*
 * Writes a downloaded body to the cache file chosen for its URL, then reports to the callback on
 * the executor thread. An existing file is kept and not rewritten. Success is judged afterwards
 * only by the file existing with a length above zero, so a write error still ends in success if an
 * earlier non-empty file is present.
 */
package cn.brasavik.sdk.core.bquery;

import android.content.Context;

import cn.brasavik.sdk.core.AdSdk;

import java.io.File;
import java.io.FileOutputStream;

public class FileWriteTask implements Runnable {

    public final byte[] body;

    public final LoadCallback callback;

    public final String url;

    public FileWriteTask(String str, byte[] bArr, LoadCallback loadCallback) {

        this.url = str;
        this.body = bArr;
        this.callback = loadCallback;
    }

    @Override
    public void run() {
        String str = url;

        Context context = AdSdk.getContext();

        File target = FileCacheUtil.fileFor(FileCacheUtil.cacheDir(context), str);
        byte[] bArr = body;
        if (target != null) {
            try {
                // Errors from createNewFile are only logged; the FileOutputStream below still
                // tries to create and open the file.
                if (!target.exists()) {
                    try {
                        target.createNewFile();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    FileOutputStream fileOutputStream = new FileOutputStream(target);
                    fileOutputStream.write(bArr);
                    fileOutputStream.close();
                }
            } catch (Exception e3) {
                try {
                    e3.printStackTrace();
                } catch (Exception unused) {
                }
            }
        }
        // The file is checked again here, so a missing file or one of length zero reports failure
        // whichever branch ran above.
        if (target != null && target.exists() && target.length() > 0) {
            callback.onSuccess(url, target);
        } else {
            callback.onFail(-1, "load file error");
        }
    }
}
