/*
 * Recognises a tap from a touch stream. ACTION_DOWN records the raw screen position, and a move of
 * 15 px or more on either axis marks the gesture as a drag. ACTION_UP runs the handlers only when
 * the finger stayed within that range. The gesture state lives in fields, so one instance tracks a
 * single gesture at a time.
 */
package com.bytedance.adsdk.ugeno.action.view;

import android.content.Context;
import android.view.MotionEvent;

import com.bytedance.adsdk.ugeno.context.BaseWidget;

public class ClickEvent extends BaseEvent {

    private float downX;
    private float downY;
    private boolean moved;

    public ClickEvent(Context context) {
        super(context);
    }

    public boolean handleTouch(BaseWidget widget, MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = event.getRawX();
                float moveY = event.getRawY();
                if (Math.abs(moveX - downX) >= 15.f ||
                        Math.abs(moveY - downY) >= 15.0f) {
                    // Once set, moved stays true until an UP or CANCEL clears it.
                    moved = true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                moved = false;
                break;
            case MotionEvent.ACTION_UP:
                if (moved) {
                    moved = false;
                    downX = 0.0f;
                    downY = 0.0f;
                    // A dragged gesture ends without dispatch and returns false.
                    return false;
                }
                float upX = event.getRawX();
                float upY = event.getRawY();
                // Catches an UP far from the DOWN when no MOVE flagged it. For example, down at
                // (100,100) and up at (100,120) gives no dispatch and returns true.
                if (Math.abs(upX - downX) >= 15.f ||
                        Math.abs(upY - downY) >= 15.0f) {
                    moved = false;
                    return true;
                }
                if (null != listener) {
                    listener.dispatch(widget, nodeId, eventModel.getHandlers());
                    downX = 0.0f;
                    downY = 0.0f;
                    return true;
                }
                break;
        }
        return true;
    }

    @Override
    public boolean dispatch(Object... param) {
        if (param != null && param.length > 0) {
            // The first argument must be a MotionEvent; any further arguments are ignored.
            MotionEvent event = (MotionEvent) param[0];
            return handleTouch(host, event);
        }
        return false;
    }
}
