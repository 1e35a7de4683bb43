package ui.image;

import ui.util.ColorParser;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bytedance.adsdk.ugeno.widget.image.OooO_2;
import com.bytedance.adsdk.ugeno.widget.image.RoundImageView;

public abstract class LocalImageView extends OooO_2 {
    private int filterColor = Color.BLACK;

    public LocalImageView(Context context) {
        super(context);
    }

    private String resolveLocalPath(String src) {
        String localPath = resolveSource(src);
        if (TextUtils.isEmpty(localPath)) {
            return "";
        }
        return "local://" + localPath;
    }

    @Override
    public void dk(String attr, String value) {
        super.dk(attr, value);
        if (attr.equals("textColor")) {
            filterColor = ColorParser.parseColorOrBlack(value);
        }
    }

    @Override
    public void yp() {
        // Runs before super.yp() so the superclass reads the rewritten value.
        this.dk = resolveLocalPath(this.dk);
        super.yp();
        ((RoundImageView) a_4).setColorFilter(filterColor);
        ((RoundImageView) a_4).setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    public abstract String resolveSource(String str);
}
