// Stand-in for the in-house uploader to Aliyun OSS, which can't be had here: the result of one upload.
package cn.taldalix.utils.aloss;

public interface UploadCallback {

    void onUploadSuccess(String url);

    void onUploadFailure();
}
