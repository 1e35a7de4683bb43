/*
 * Contract for a self-drawn element: it measures against parent size, takes bounds and padding,
 * draws onto a Canvas, and is driven through start, stop, reset and destroy.
 */
package widget;

import android.graphics.Canvas;

import com.bytedance.adsdk.ugeno.animation.RippleProvider;

public interface CanvasDrawer {
    int[] measure(int parentWidth, int parentHeight);

    void setBounds(int left, int top, int right, int bottom);

    void setPadding(int left, int top, int right, int bottom);

    @Deprecated
    void draw(Canvas canvas, RippleProvider rippleProvider);

    void draw(Canvas canvas);

    void start();

    void stop();

    void reset();

    void destroy();

    void setAutoPlay(boolean autoPlay);
}
