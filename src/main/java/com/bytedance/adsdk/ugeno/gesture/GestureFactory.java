/*
 * Deprecated contract for building a per-widget gesture callback that receives taps, slide values
 * and cancellation, and reports an integer result back through IntCallback.
 */
package com.bytedance.adsdk.ugeno.gesture;

import android.content.Context;

import com.bytedance.adsdk.ugeno.context.BaseWidget;

@Deprecated
public interface GestureFactory {

    GestureCallback create(Context context, BaseWidget element);

    interface GestureCallback {

        void onTap();

        void onSlide(float value);

        void setCallback(IntCallback callback);

        void onCancel();
    }

    interface IntCallback {
        void onResult(int value);
    }
}
