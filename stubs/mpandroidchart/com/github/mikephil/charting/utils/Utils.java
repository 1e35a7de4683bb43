// Stand-in for com.github.mikephil.charting.utils.Utils (MPAndroidChart 3.x): the measuring and rounding
// helpers the app and the stand-in renderers call.
package com.github.mikephil.charting.utils;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;

public abstract class Utils {

    private static final Rect BOUNDS = new Rect();

    public static float convertDpToPixel(float dp) {
        // Uses the system display density, so no init call is needed first. MPAndroidChart reads
        // the metrics stored by Utils.init, and before that call it returns the dp value
        // unchanged.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static int calcTextWidth(Paint paint, String text) {
        return (int) paint.measureText(text);
    }

    public static int calcTextHeight(Paint paint, String text) {
        paint.getTextBounds(text, 0, text.length(), BOUNDS);
        return BOUNDS.height();
    }

    /** Rounds to one significant digit: 0.0347 gives 0.03, 7.6 gives 8, 1234 gives 1000. */
    public static float roundToNextSignificant(double number) {
        if (number == 0 || Double.isNaN(number) || Double.isInfinite(number)) {
            return 0;
        }
        double magnitude = Math.pow(10, Math.floor(Math.log10(Math.abs(number))));
        return (float) (Math.round(number / magnitude) * magnitude);
    }

    public static double nextUp(double d) {
        return Math.nextUp(d);
    }

    /** Draws the drawable with its center at (x, y). */
    public static void drawImage(Canvas canvas, Drawable drawable, int x, int y, int width, int height) {
        drawable.setBounds(x - width / 2, y - height / 2, x + width - width / 2, y + height - height / 2);
        drawable.draw(canvas);
    }

    public static int getSDKInt() {
        return Build.VERSION.SDK_INT;
    }
}
