/*
 * One contract for an image-loading backend: callers load resources, URIs, URLs, files and
 * thumbnails into an ImageView or a DrawableTarget, pause and resume requests for a Context, and
 * clear memory or disk caches. init takes the application context before use, and every load takes
 * a LoadOptions.
 */
package cn.taldalix.xdroidmvp.imageloader;

import android.content.Context;
import android.widget.ImageView;

import java.io.File;

import config2.LogConfig;

/**
 * 图片加载库统一接口
 */

public interface ImageLoader2 {

    void loadResource(ImageView view, int resId, LoadOptions options);

    void pauseRequests(Context context);

    void loadDrawable(Context context, String uri, LoadOptions options, DrawableTarget resource);

    void loadImage(ImageView view, String uri, LoadOptions options);

    void loadImageFromUrl(String url, ImageView view, LoadOptions options);

    void loadFile(ImageView view, File file, LoadOptions options);

    void resumeRequests(Context context);

    void clearMemoryCache(Context context);

    void clearDiskCache(Context context);

    void loadThumbnail(ImageView view, String uri, LoadOptions options);

    void loadImageWithPlaceholder(String uri, ImageView imgPhoto, int placeholderResId, LoadOptions options);

    void init(Context applicationContext);

    /**
     * The NO_VALUE defaults are always overwritten, because the only constructor sets width and
     * height; scaleType starts as CENTER_CROP.
     */
    class LoadOptions {
        public static final int NO_VALUE = -1;
        public ImageView.ScaleType scaleType;
        public int width = NO_VALUE;
        public int height = NO_VALUE;

        public LoadOptions(int width, int height) {
            scaleType = ImageView.ScaleType.CENTER_CROP;
            this.width = width;
            this.height = height;
        }

        public static LoadOptions defaultOptions() {
            // Width and height come from LogConfig.intSetting3 and intSetting4 as they stand.
            return new LoadOptions(LogConfig.intSetting3, LogConfig.intSetting4);
        }

        /**
         * Changes this instance and returns it, so a LoadOptions shared between calls changes for
         * every holder.
         */
        public LoadOptions withScaleType(ImageView.ScaleType scaleType) {
            this.scaleType = scaleType;
            return this;
        }
    }
}
