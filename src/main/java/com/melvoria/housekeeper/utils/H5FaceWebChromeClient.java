/*
 * Bridges a WebView's file-input requests to Android activities and passes page progress on to a
 * listener. onShowFileChooser stores the page's callback in a field and launches a camera or
 * chooser activity. The hosting activity must forward its onActivityResult here, which delivers
 * the result and clears the field. Only one pending request is held at a time.
 */
package com.melvoria.housekeeper.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Chrome client of the H5 pages: reports load progress, and answers a page's file input with a
 * picked file (request 100) or, for video inputs such as face verification, a recorded video
 * (request 120). The activity passes those results to onActivityResult.
 */
public class H5FaceWebChromeClient extends WebChromeClient {
    public static final int IMAGE_REQUEST_CODE = 100;
    public static final int VIDEO_REQUEST_CODE = 120;

    private final Activity activity;
    private final ProgressListener progressListener;
    /**
     * The page's pending file callback. It is non-null from a launched chooser until its result,
     * or a newer request, answers it.
     */
    private ValueCallback<Uri[]> filePathCallback;

    public interface ProgressListener {
        void onProgress(WebView view, int newProgress);
    }

    public H5FaceWebChromeClient(Activity activity, ProgressListener progressListener) {
        this.activity = activity;
        this.progressListener = progressListener;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        progressListener.onProgress(view, newProgress);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams params) {
        // A page may open a new chooser before the last one was answered. The old callback gets
        // null so that input is not left waiting.
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
        }
        filePathCallback = callback;
        boolean video = false;
        for (String type : params.getAcceptTypes()) {
            video |= type != null && type.contains("video");
        }
        try {
            if (video) {
                activity.startActivityForResult(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), VIDEO_REQUEST_CODE);
            } else {
                activity.startActivityForResult(params.createIntent(), IMAGE_REQUEST_CODE);
            }
        } catch (ActivityNotFoundException e) {
            // No app can handle the intent. Returning false tells the WebView that no chooser was
            // shown, so the callback is dropped rather than held.
            filePathCallback = null;
            return false;
        }
        return true;
    }

    /** Hands the picked or recorded file to the page; a cancelled pick hands it nothing. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (filePathCallback == null) {
            return;
        }
        Uri[] result = null;
        if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            result = new Uri[]{data.getData()};
        }
        filePathCallback.onReceiveValue(result);
        filePathCallback = null;
    }
}
