/*
 * Recognizes a tap from a stream of touch events. DOWN records the start point, and MOVE marks the
 * gesture as moved once either axis travels the system touch slop. UP dispatches the node's event
 * through the supplied callback only when no such movement happened. handleTap returns false only
 * for a sequence that moved during MOVE; every other path reports the touch as consumed.
 */
package com.bytedance.adsdk.ugeno.gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.bytedance.adsdk.ugeno.animation.TemplateCallback;
import com.bytedance.adsdk.ugeno.animation.UGenEvent;
import com.bytedance.adsdk.ugeno.context.BaseWidget;

/**
 * 处理点击事件
 */
public class ClickGesture extends TouchPassThrough {

    private Context context;
    private UGenEvent node;
    private float downX, downY;
    /**
     * The slop comes from ViewConfiguration already scaled to pixels for this device, so it
     * compares directly with event coordinates.
     */
    private final int touchSlop; // 系统默认点击识别阈值
    /**
     * Set during MOVE and cleared on CANCEL and on the UP that reads it, so it carries across
     * handleTap calls within one sequence.
     */
    private boolean moved; // 移动标记

    public ClickGesture(Context context, UGenEvent node) {
        this.context = context;
        this.node = node;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public boolean handleTap(TemplateCallback listener, BaseWidget widget, MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = event.getX();
                float moveY = event.getY();
                // The comparison uses >=, so a drift of exactly the slop counts as movement; with
                // a slop of 8 px, a move from x=100 to x=108 sets moved.
                if ((Math.abs(moveX - downX) >= touchSlop) || (Math.abs(moveY - downY) >= touchSlop)) {
                    moved = true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                moved = false;
                break;
            case MotionEvent.ACTION_UP:
                if (moved) {
                    moved = false;
                    // Returning false only here lets a dragged sequence fall through to other
                    // handlers.
                    return false;
                }
                float upX = event.getX();
                float upY = event.getY();
                // 不在系统默认阈值内不处理
                if ((Math.abs(upX - downX) >= touchSlop) || (Math.abs(upY - downY)) >= touchSlop) {
                    moved = false;
                    return true;
                }
                // 处理点击事件
                if (listener != null) {
                    listener.dispatchEvent(node, widget, widget);
                    return true;
                }
                break;
            default:
                break;
        }
        // 全部已处理不再执行系统默认点击事件
        return true;
    }
}
