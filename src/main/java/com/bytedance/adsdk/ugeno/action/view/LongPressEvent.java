/*
 * Runs the handlers while the finger is still down, once it has been held for the delay. DOWN
 * posts a delayed message to a main-looper WeakHandler, and UP or CANCEL removes it. If the
 * message arrives first, handleMessage dispatches directly. handleTouch always returns false.
 */
package com.bytedance.adsdk.ugeno.action.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;

import com.bytedance.adsdk.ugeno.context.BaseWidget;

import ui.util.SafeParser;
import ui.util.WeakHandler;

public class LongPressEvent extends BaseEvent implements WeakHandler.MessageCallback {
    private static final int MsgId = 1101;
    private Handler handler = new WeakHandler(Looper.getMainLooper(), this);
    /**
     * Reread from the "delay" parameter on every dispatch, defaulting to 500 ms.
     */
    private int delayMs = 500;

    public LongPressEvent(Context context) {
        super(context);
    }

    private boolean handleTouch(BaseWidget widget, MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // With a delay of 500, an UP at 300 ms removes the message and nothing fires.
                // Holding past 500 ms fires once, and the later UP has nothing left to remove.
                handler.sendEmptyMessageDelayed(MsgId, delayMs);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                handler.removeMessages(MsgId);
                break;
        }
        return false;
    }

    @Override
    public boolean dispatch(Object... param) {
        if (param != null && param.length > 0) {
            MotionEvent event = (MotionEvent) param[0];
            delayMs = SafeParser.parseIntOrDefault(params.get("delay"), 500);
            return handleTouch(host, event);
        }
        return false;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MsgId:
                if (listener != null) {
                    listener.dispatch(host, nodeId, eventModel.getHandlers());
                }
                if (handler != null) {
                    handler.removeMessages(MsgId);
                }
                break;
        }
    }
}
