// Stand-in for the in-house video compressor, whose encoder can't run here: it copies the video
// unchanged into the output folder and reports that copy as the compressed file, or an error when
// the video is over maxSizeKb (it can't be made smaller here).
package cn.taldalix.utils;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class VideoCompressor {

    public interface CompressCallback {
        void onSuccess(String outputPath);

        void onProgress(float progress);

        void onError(String error);
    }

    public static void compress(Context context, Uri source, String outputDir, long maxSizeKb, CompressCallback callback) {
        File out = new File(outputDir, "video_" + System.currentTimeMillis() + ".mp4");
        try (InputStream in = context.getContentResolver().openInputStream(source);
             OutputStream os = new FileOutputStream(out)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                os.write(buffer, 0, read);
            }
        } catch (Exception e) {
            callback.onError(String.valueOf(e.getMessage()));
            return;
        }
        if (out.length() > maxSizeKb * 1024) {
            out.delete();
            callback.onError("video over " + maxSizeKb + " KB");
            return;
        }
        callback.onProgress(100f);
        callback.onSuccess(out.getAbsolutePath());
    }
}
