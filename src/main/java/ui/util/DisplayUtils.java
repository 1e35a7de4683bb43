/*
 * Static helpers for density conversion, screen height, bitmap blurring and running work on the
 * main thread. Conversions read the density from the given context on each call. mainHandler is
 * created when the class loads and is bound to the main looper; runOnUiThread uses it when called
 * off the main thread.
 */
package ui.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.TypedValue;

public class DisplayUtils {

    private static final Object lock = new Object();

    private static TypedValue typedValue;
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static int pxToDp(Context context, float px) {
        float density = context.getResources().getDisplayMetrics().density;
        // Non-positive density falls back to 1 so the division stays defined. Adding 0.5 before
        // truncation rounds the result: 31px at density 2 gives 16dp.
        density = density > 0 ? density : 1;
        return (int) (px / density + 0.5f);
    }

    public static float dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // The 0.5 is added to the float so that a caller's int cast rounds to nearest: 10dp at
        // density 2.75 gives 28.0.
        return dp * density + 0.5f;
    }

    public static float parseDpToPx(Context context, String dp) {
        float density = context.getResources().getDisplayMetrics().density;

        float value = 0.0f;
        try {
            value = Float.parseFloat(dp);
        } catch (NumberFormatException e) {
            // Non-numeric text counts as 0dp, which still returns 0.5 after the rounding offset.
            value = 0.0f;
        }
        return value * density + 0.5f;
    }


    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static Bitmap blurBitmap(Context context, Bitmap source, int radius) {
        // Returns null below Build.VERSION_CODES.O, and also on any failure caught below.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return null;
        }
        try {
            // Blurs a copy scaled to 20%, so the result is smaller than the source: 1000x500
            // becomes 200x100.
            float scale = 0.2f;
            int width = Math.round(source.getWidth() * scale);
            int height = Math.round(source.getHeight() * scale);

            Bitmap inputBitmap = Bitmap.createScaledBitmap(source, width, height, false);
            // The output starts as a copy of the scaled input, so the blur writes into a bitmap of
            // matching size and config.
            Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap);

            // Initialize RenderScript and create the script to be used
            final RenderScript rs = RenderScript.create(context);
            if (rs == null) {
                return null;
            }
            // Use the script intrinsics helper class
            ScriptIntrinsicBlur scriptIntrinsicBlur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));

            //Create an Allocation to hold data
            Allocation tmpIn = Allocation.createFromBitmap(rs, inputBitmap);
            Allocation tmpOut = Allocation.createFromBitmap(rs, outputBitmap);

            // Set the ScriptIntrinsic inputs
            // Radius can be 0 < r <= 25.
            scriptIntrinsicBlur.setRadius(radius);
            scriptIntrinsicBlur.setInput(tmpIn);

            // Perform the Renderscript
            scriptIntrinsicBlur.forEach(tmpOut);

            // Copy the output to the blurred bitmap
            tmpOut.copyTo(outputBitmap);
            // RenderScript objects are released only after the result has been copied back into
            // outputBitmap.
            tmpIn.destroy();
            tmpOut.destroy();
            scriptIntrinsicBlur.destroy();
            rs.destroy();
            return outputBitmap;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void runOnUiThread(Runnable runnable) {
        // On the main thread the runnable runs at once and synchronously; on other threads it is
        // queued and runs later.
        if (isMainThread()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public static Drawable getDrawableRes(Context context, int res) {
        return context.getDrawable(res);
    }

    public static boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }
}
