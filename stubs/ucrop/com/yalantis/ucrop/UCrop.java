// Stand-in for com.yalantis.ucrop.UCrop (uCrop 2.x): crops without a frame to move. It cuts the
// largest centered part of the source that has the asked aspect ratio (the whole image without one),
// writes it as JPEG to the destination and answers the caller's onActivityResult (for an activity,
// through UCropActivity started for the result).
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class UCrop {

    public static final int REQUEST_CROP = 69;
    public static final int RESULT_ERROR = 96;
    private static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    private static final String EXTRA_ERROR = "com.yalantis.ucrop.Error";
    private static final String EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri";
    private static final String EXTRA_ASPECT_RATIO_X = "com.yalantis.ucrop.AspectRatioX";
    private static final String EXTRA_ASPECT_RATIO_Y = "com.yalantis.ucrop.AspectRatioY";
    private static final int MAX_SIDE = 4096;

    private final Uri source;
    private final Uri destination;
    private float aspectX;
    private float aspectY;
    private Options options = new Options();

    private UCrop(Uri source, Uri destination) {
        this.source = source;
        this.destination = destination;
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withAspectRatio(float x, float y) {
        aspectX = x;
        aspectY = y;
        return this;
    }

    public UCrop withOptions(Options options) {
        // The options are kept but never read, and start(Activity) does not pass them on. The
        // library merges them into the intent it starts the crop screen with.
        this.options = options;
        return this;
    }

    /** Starts UCropActivity for the result; activity.onActivityResult gets it with REQUEST_CROP. */
    public void start(Activity activity) {
        activity.startActivityForResult(new Intent(activity, UCropActivity.class)
                .putExtra(EXTRA_INPUT_URI, source).putExtra(EXTRA_OUTPUT_URI, destination)
                .putExtra(EXTRA_ASPECT_RATIO_X, aspectX).putExtra(EXTRA_ASPECT_RATIO_Y, aspectY), REQUEST_CROP);
    }

    /** The crop the intent of start(Activity) asks for, run by UCropActivity. */
    static Intent crop(Context context, Intent intent) {
        return of(intent.getParcelableExtra(EXTRA_INPUT_URI), intent.getParcelableExtra(EXTRA_OUTPUT_URI))
                .withAspectRatio(intent.getFloatExtra(EXTRA_ASPECT_RATIO_X, 0), intent.getFloatExtra(EXTRA_ASPECT_RATIO_Y, 0))
                .crop(context);
    }

    /** Crops off the main thread, then calls fragment.onActivityResult with requestCode. */
    public void start(Context context, Fragment fragment, int requestCode) {
        Context appContext = context.getApplicationContext();
        new Thread(() -> {
            Intent data = crop(appContext);
            int code = data.hasExtra(EXTRA_ERROR) ? RESULT_ERROR : Activity.RESULT_OK;
            new Handler(Looper.getMainLooper()).post(() -> fragment.onActivityResult(requestCode, code, data));
        }).start();
    }

    public static Uri getOutput(Intent intent) {
        return intent.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    private Intent crop(Context context) {
        Intent data = new Intent();
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = open(context)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            BitmapFactory.Options decode = new BitmapFactory.Options();
            decode.inSampleSize = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / decode.inSampleSize > MAX_SIDE) {
                decode.inSampleSize *= 2;
            }
            Bitmap bitmap;
            try (InputStream in = open(context)) {
                bitmap = BitmapFactory.decodeStream(in, null, decode);
            }
            if (bitmap == null) {
                throw new IOException("not an image: " + source);
            }
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            if (aspectX > 0 && aspectY > 0) {
                if (width * aspectY > height * aspectX) {
                    width = Math.round(height * aspectX / aspectY);
                } else {
                    height = Math.round(width * aspectY / aspectX);
                }
            }
            Bitmap cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2, width, height);
            // The output is the destination's file, as uCrop writes it (a file Uri, as every caller gives).
            try (OutputStream out = new FileOutputStream(destination.getPath())) {
                if (!cropped.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                    throw new IOException("cannot write " + destination);
                }
            }
            data.putExtra(EXTRA_OUTPUT_URI, destination);
        } catch (IOException | RuntimeException e) {
            data.putExtra(EXTRA_ERROR, e);
        }
        return data;
    }

    private InputStream open(Context context) throws IOException {
        String scheme = source.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            return new URL(source.toString()).openStream();
        }
        InputStream in = context.getContentResolver().openInputStream(source);
        if (in == null) {
            throw new IOException("cannot open " + source);
        }
        return in;
    }

    /** Crop settings. There is no crop screen to move the frame on, so free-style changes nothing. */
    public static class Options {
        public void setFreeStyleCropEnabled(boolean enabled) {
        }
    }
}
