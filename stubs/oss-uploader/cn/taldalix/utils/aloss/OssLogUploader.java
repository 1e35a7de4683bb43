// Stand-in for the in-house uploader to Aliyun OSS, which can't be had here: crash logs go the way
// OssImageUploader sends images, to the merchant server stand-in.
package cn.taldalix.utils.aloss;

import android.content.Context;

public class OssLogUploader {

    private UploadCallback callback;

    public void init(Context context, UploadCallback callback) {
        this.callback = callback;
    }

    public void uploadLog(String objectName, String localPath) {
        OssImageUploader.upload(objectName, localPath, callback);
    }
}
