// Stand-in for the in-house uploader to Aliyun OSS, which can't be had here: it PUTs the file to
// the merchant server stand-in under oss/<folder>/<name> and reports the URL it can be read back from.
package cn.taldalix.utils.aloss;

import android.content.Context;

import java.io.File;

import app.common.AppConfig;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OssImageUploader {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private UploadCallback callback;

    public void init(Context context, UploadCallback callback) {
        this.callback = callback;
    }

    public void uploadImage(String name, String localPath) {
        uploadImage(name, localPath, "images");
    }

    public void uploadImage(String name, String localPath, String folder) {
        upload(folder + "/" + name, localPath, callback);
    }

    /** Uploads on a worker thread; the callback runs there. */
    static void upload(String objectName, String localPath, UploadCallback callback) {
        new Thread(() -> {
            String url = AppConfig.getNetAddress().bannerServerUrl + "oss/" + objectName;
            boolean ok = false;
            try {
                Request request = new Request.Builder().url(url)
                        .put(RequestBody.create(MediaType.parse("application/octet-stream"), new File(localPath)))
                        .build();
                try (Response response = CLIENT.newCall(request).execute()) {
                    ok = response.isSuccessful();
                }
            } catch (Exception e) {
                ok = false;
            }
            if (callback != null) {
                if (ok) {
                    callback.onUploadSuccess(url);
                } else {
                    callback.onUploadFailure();
                }
            }
        }).start();
    }
}
