/*
 * Callback that receives a target BaseWidget together with its MotionEvent.
 */
package com.bytedance.adsdk.ugeno.animation;

import android.view.MotionEvent;

import com.bytedance.adsdk.ugeno.context.BaseWidget;

public interface TouchListener {
    void onTouch(BaseWidget target, MotionEvent event);
}
