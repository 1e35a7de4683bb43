/*
 * Captures a view to an image file with RxJava and copies image files to the gallery, reusing
 * ViewHelper's drawing and gallery code. The capture stream runs in stages: drawing on the
 * subscribing thread, file writing on IO, and delivery on main.
 */
package com.melvoria.housekeeper.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.melvoria.housekeeper.MyApplication;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ScreenshotUtils {
    private ScreenshotUtils() {
    }

    /** Width of the display in pixels. */
    public static int getScreenWidth() {
        return MyApplication.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Draws the view on subscription, writes the image to a PNG in the activity's cache folder on
     * an IO thread, and emits the file on the main thread. The stream ends with the activity.
     */
    public static Observable<File> captureViewAsync(RxAppCompatActivity activity, View view) {
        // fromCallable defers drawing until subscription. Subscribe on the main thread, since
        // views are drawn there.
        return Observable.fromCallable(() -> ViewHelper.toBitmap(view))
                .observeOn(Schedulers.io())
                .map(bitmap -> {
                    // Millisecond names keep captures from overwriting each other. A failed write
                    // reaches the subscriber's onError.
                    File file = new File(activity.getCacheDir(), "capture_" + System.currentTimeMillis() + ".png");
                    FileOutputStream out = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.close();
                    return file;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.<File>bindToLifecycle());
    }

    /** Copies an image file into the gallery and tells the user how it went. */
    public static void saveImageToGallery(RxAppCompatActivity activity, File file) {
        ViewHelper.saveBitmapToGallery(activity, BitmapFactory.decodeFile(file.getAbsolutePath()));
    }
}
