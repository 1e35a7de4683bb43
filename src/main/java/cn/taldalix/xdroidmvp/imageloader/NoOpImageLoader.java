/*
 * Implements every ImageLoader2 method with an empty body, so calls through it load, display,
 * pause and clear nothing; it is what ImageLoaderHolder creates on first use.
 */
package cn.taldalix.xdroidmvp.imageloader;

import android.content.Context;
import android.widget.ImageView;

import java.io.File;

/**
 * 默认的空实现
 */
public class NoOpImageLoader implements ImageLoader2 {
    @Override
    public void loadResource(ImageView view, int resId, LoadOptions options) {
    }

    @Override
    public void pauseRequests(Context context) {
    }

    /**
     * drawableTarget never gets onResourceReady or any other callback, so code waiting on it is
     * never notified.
     */
    @Override
    public void loadDrawable(Context context, String photo, LoadOptions options, DrawableTarget drawableTarget) {
    }

    @Override
    public void loadImage(ImageView view, String photo, LoadOptions options) {
    }

    @Override
    public void loadImageFromUrl(String url, ImageView view, LoadOptions options) {
    }

    @Override
    public void loadFile(ImageView view, File file, LoadOptions options) {
    }

    @Override
    public void resumeRequests(Context context) {
    }

    @Override
    public void clearMemoryCache(Context context) {
    }

    @Override
    public void clearDiskCache(Context context) {
    }

    /**
     * A thumbnail request leaves the view as it is, just as the full loads do.
     */
    @Override
    public void loadThumbnail(ImageView view, String url, LoadOptions options) {

    }

    @Override
    public void loadImageWithPlaceholder(String url, ImageView view, int resId, LoadOptions options) {

    }

    /**
     * The context is neither kept nor used, so calling init changes nothing and no other method
     * depends on it.
     */
    @Override
    public void init(Context context) {

    }
}
