// Stand-in for the JiGuang JGSSP ad aggregation SDK (not served): the image loader the app hands to the SDK.
package cn.jiguang.jgssp;

import android.content.Context;
import android.widget.ImageView;

public interface ADJgImageLoader {

    void loadImage(Context context, String url, ImageView imageView);
}
