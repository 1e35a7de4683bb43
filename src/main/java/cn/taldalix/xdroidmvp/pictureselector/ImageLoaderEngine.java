/*
 * A singleton created on first use and handed to the picker for its thumbnails; each load is
 * delegated to Glide.
 */
package cn.taldalix.xdroidmvp.pictureselector;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;

/**
 * The picker's image engine: loads images into views with Glide. One shared instance.
 */
public class ImageLoaderEngine implements ImageEngine {

    private static ImageLoaderEngine instance;

    private ImageLoaderEngine() {
    }

    /**
     * synchronized stops two threads from each creating an instance on the first call.
     */
    public static synchronized ImageLoaderEngine getInstance() {
        if (instance == null) {
            instance = new ImageLoaderEngine();
        }
        return instance;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        // Glide.with(context) ties the request to the lifecycle of that context.
        Glide.with(context).load(url).into(imageView);
    }
}
