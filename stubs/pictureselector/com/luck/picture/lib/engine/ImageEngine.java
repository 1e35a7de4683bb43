// Stand-in for com.luck.picture.lib.engine.ImageEngine (PictureSelector v3): how the app loads images into
// views. The stand-in picks through the system's own picker, which draws its own thumbnails.
package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

public interface ImageEngine {

    void loadImage(Context context, String url, ImageView imageView);
}
