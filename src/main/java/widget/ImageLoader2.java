/*
 * Contract for loading images by source string: two overloads fill an ImageView, one at a given
 * width and height, and the third hands a Bitmap to BitmapCallback.
 */
package widget;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bytedance.adsdk.ugeno.animation.RenderData;

/**
 * 图片加载接口
 */
public interface ImageLoader2 {
    void loadImage(RenderData renderData, String src, ImageView imageView, int width, int height);

    void loadImage(RenderData renderData, String src, ImageView imageView);

    void loadImage(RenderData renderData, String url, BitmapCallback callback);

    /**
     * 将加载好的bitmap返回
     */
    interface BitmapCallback {
        void onLoaded(Bitmap bitmap);
    }
}
