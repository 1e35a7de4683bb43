/*
 * Paint subclass that can apply a PorterDuff transfer mode at construction, clamps alpha to 0–255
 * and, below API 29, writes it into the color's top byte; locale changes are ignored.
 */
package paint;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

import com.bytedance.adsdk.lottie.LottieUtils.MathUtils;

/*
 * 在老版本上兼容设置透明度
 */
public class CompatPaint extends Paint {
    public CompatPaint() {
        super();
    }

    public CompatPaint(int flags, PorterDuff.Mode mode) {
        super(flags);
        setXfermode(new PorterDuffXfermode(mode));
    }

    public CompatPaint(int flags) {
        super(flags);
    }

    public CompatPaint(PorterDuff.Mode mode) {
        super();

        setXfermode(new PorterDuffXfermode(mode));
    }

    @Override
    public void setAlpha(int a) {
        // Out-of-range input is clamped first, so 300 becomes 255 and -5 becomes 0.
        a = MathUtils.clamp(a, 0, 255);

        if (Build.VERSION.SDK_INT < 29) {
            //保留低24位颜色，只替换高8位透明度
            int origColor = getColor();
            // Example: a=128 over color 0xFF336699 gives 0x80336699.
            int colorWithAlpha = a << 24 | origColor & 0x00FFFFFF;

            setColor(colorWithAlpha);
        } else {
            super.setAlpha(a);
        }
    }

    /*
     * 忽略文本区域设置
     */
    @Override
    public void setTextLocales(LocaleList locales) {
    }
}
