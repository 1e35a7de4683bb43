/*
 * Turns a finished touch sequence into either a click or a slide event. DOWN stores the start
 * point, and UP (or CANCEL after a recorded DOWN) decides the outcome. It first checks for a click
 * within 10 px when clickable, then for a slide whose dp distance along slideDirection, or in a
 * straight line when no direction matches, reaches slideThreshold. When check is true, the
 * TouchPassThrough base records the sequence and replays it through the root view after a
 * too-short slide, and replayed events are refused.
 */
package com.bytedance.adsdk.ugeno.gesture;

import ui.util.DisplayUtils;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.bytedance.adsdk.ugeno.animation.TemplateCallback;
import com.bytedance.adsdk.ugeno.animation.UGenEvent;
import com.bytedance.adsdk.ugeno.context.BaseWidget;

import org.json.JSONObject;

/**
 * 触发滑动事件
 */
public class SlideGesture extends TouchPassThrough {

    private Context context;
    private UGenEvent node;
    /**
     * Dispatched for a click; the three-argument constructor leaves it null.
     */
    private UGenEvent clickNode;
    private boolean clickable;
    private String slideDirection; // 滑动方向 up\down\left\right
    /**
     * Float.MIN_VALUE means no DOWN is recorded. resetDown restores it after each decision, so a
     * later CANCEL without a new DOWN is ignored.
     */
    private float downX = Float.MIN_VALUE, downY = Float.MIN_VALUE;
    /**
     * optInt yields 0 when "slideThreshold" is missing, which makes any release that is not a
     * click count as a slide.
     */
    private int slideThreshold = 0; // 触发阈值，0无限制(dp)

    public SlideGesture(Context context, UGenEvent node, boolean clickable) {
        this.context = context;
        this.node = node;
        this.clickable = clickable;
        parseConfig();

    }

    public SlideGesture(Context context, UGenEvent node, UGenEvent clickNode, boolean clickable) {
        this.context = context;
        this.node = node;
        this.clickNode = clickNode;
        this.clickable = clickable;
        parseConfig();
    }

    private void parseConfig() {
        if (node == null) {
            return;
        }
        JSONObject slideJson = node.getEvent();
        slideThreshold = slideJson.optInt("slideThreshold");
        slideDirection = slideJson.optString("slideDirection");
    }


    public void resetDown() {
        downX = Float.MIN_VALUE;
        downY = Float.MIN_VALUE;
    }

    /**
     * Returns true when the event is consumed and false to let it reach other views; check turns
     * on recording and replay.
     */
    public boolean handleTouch(TemplateCallback callback, BaseWidget widget, MotionEvent event, boolean check) {
        if (isDispatched(event)) {
            // 此动作已被处理，返回false让系统继续向上查找兄弟元素
            return false;
        }
        // Recording comes before the switch, so the DOWN that starts a sequence is stored too and
        // a replay begins with it.
        if (check) {
            recordEvent(widget, event);
        }
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_CANCEL:
                if (downX == Float.MIN_VALUE || downY == Float.MIN_VALUE) {
                    // 未记录按下位置，不处理
                    return false;
                }
                // 继续按抬起处理
            case MotionEvent.ACTION_UP:
                float upX = event.getX();
                float upY = event.getY();
                // 处理点击事件
                if (clickable && Math.abs(upX - downX) <= 10 && Math.abs(upY - downY) <= 10) {
                    if (null != callback) {
                        resetDown();
                        callback.dispatchEvent(clickNode, widget, widget);
                        return true;
                    }
                }
                // With threshold 0, any release that reaches this point is a slide, whatever its
                // distance.
                if (slideThreshold == 0 && null != callback) {
                    resetDown();
                    callback.dispatchEvent(node, widget, widget);
                    return true;
                }
                // The deltas are converted to dp to match the unit of slideThreshold.
                int dx = DisplayUtils.pxToDp(context, upX - downX);
                int dy = DisplayUtils.pxToDp(context, upY - downY);

                int slideDistance = 0;
                // The signs follow screen coordinates, where y grows downward; an upward swipe of
                // 60 dp gives dy = -60 and slideDistance 60.
                if (TextUtils.equals(slideDirection, "up")) {
                    slideDistance = -dy;
                } else if (TextUtils.equals(slideDirection, "down")) {
                    slideDistance = dy;
                } else if (TextUtils.equals(slideDirection, "left")) {
                    slideDistance = -dx;
                } else if (TextUtils.equals(slideDirection, "right")) {
                    slideDistance = dx;
                } else {
                    // For any other or empty direction, the Euclidean length is used; dx 30 and dy
                    // 40 give 50.
                    slideDistance = (int) Math.abs(Math.sqrt(Math.pow(dx, 2) + Math.pow(dy, 2)));
                }
                if (slideDistance >= slideThreshold) {
                    if (null != callback) {
                        resetDown();
                        callback.dispatchEvent(node, widget, widget);
                        return true;
                    }
                    // With no callback, the slide is dropped and the event is still reported as
                    // consumed.
                    resetDown();
                } else {
                    // For a slide that is too short, the start point is reset first, then the
                    // recorded sequence is handed back for replay.
                    resetDown();
                    if (check) {
                        dispatchPending(widget);
                    }
                    // 向上查找兄弟元素执行
                    return false;
                }
                break;
        }
        // DOWN, MOVE and other actions are claimed so the rest of the sequence keeps reaching this
        // handler.
        return true;
    }


}
