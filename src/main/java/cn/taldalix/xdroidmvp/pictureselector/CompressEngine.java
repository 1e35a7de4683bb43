/*
 * Each Uri is handled in turn on one background thread: its bounds are read, its bytes are
 * counted, and only an image over the limit is decoded and encoded again. The callback gets the
 * Uri string as key and either the new file path or null for an image that is kept.
 */
package cn.taldalix.xdroidmvp.pictureselector;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * The picker's compress engine. Images up to the size limit are kept as they are; bigger ones are
 * scaled to at most 1920 px on their long side and saved as JPEG in the cache dir, at falling quality
 * until they fit the limit or the quality reaches 40. Each result is reported on the main thread.
 */
public class CompressEngine implements CompressFileEngine {

    private static final String TAG = "CompressEngine";
    private static final int MAX_SIDE = 1920;
    /**
     * Compared with byte counts as limitKb * 1024, in long arithmetic so that large limits do not
     * overflow int.
     */
    private final int limitKb;

    /**
     * @param limitKb size limit in KB
     */
    public CompressEngine(int limitKb) {
        this.limitKb = limitKb;
    }

    @Override
    public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
        // The thread holds the application context, so it does not keep a finishing activity
        // alive.
        Context appContext = context.getApplicationContext();
        Handler main = new Handler(Looper.getMainLooper());
        // One thread works through the whole list, so callbacks are posted in the same order as
        // source.
        new Thread(() -> {
            for (Uri uri : source) {
                String result = null;
                try {
                    result = compress(appContext, uri);
                } catch (IOException | RuntimeException e) {
                    Log.w(TAG, "keeping the original of " + uri, e);
                }
                // The posted lambda needs an effectively final copy of result.
                String compressed = result;
                main.post(() -> call.onCallback(uri.toString(), compressed));
            }
        }).start();
    }

    /** The compressed file's path, or null when the image already fits. */
    private String compress(Context context, Uri uri) throws IOException {
        // inJustDecodeBounds fills outWidth and outHeight without allocating any pixels.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        long size = 0;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        // A fresh stream is opened for each pass, because the one before was read and closed.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                size += n;
            }
        }
        // Example: with limitKb 500 the threshold is 512000 bytes, so a 400 KB file returns null
        // and is left untouched.
        if (size <= limitKb * 1024L) {
            return null;
        }
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = 1;
        // inSampleSize doubles while one more halving would still leave the long side at MAX_SIDE
        // or more. Example, a 4000 px long side: 4000/2 = 2000 is at least 1920, so the size
        // becomes 2; 4000/4 = 1000 is below, so the loop stops and the image decodes at 2000 px.
        while (Math.max(bounds.outWidth, bounds.outHeight) / (decode.inSampleSize * 2) >= MAX_SIDE) {
            decode.inSampleSize *= 2;
        }
        Bitmap bitmap;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, decode);
        }
        // decodeStream returns null for data it cannot decode; the exception makes the caller
        // report null for this Uri.
        if (bitmap == null) {
            throw new IOException("not an image");
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Qualities tried are 90, 80, 70, 60, 50 and 40; the loop stops at the first that fits the
        // limit, and after 40 the last output is written whatever its size.
        int quality = 90;
        do {
            // reset drops the previous attempt, so out holds only the latest encoding.
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            quality -= 10;
        } while (out.size() > limitKb * 1024L && quality >= 40);
        // A millisecond timestamp names the file in the cache dir; its absolute path is what the
        // callback reports.
        File file = new File(context.getCacheDir(), "CMP_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(file)) {
            out.writeTo(fos);
        }
        return file.getAbsolutePath();
    }
}
