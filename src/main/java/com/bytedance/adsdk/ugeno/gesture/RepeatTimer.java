/*
 * Dispatches a template event to the listener after an interval. When the event's "repeat" flag is
 * true, it keeps re-dispatching at that same interval. start evaluates the "interval" expression
 * against the widget data, falling back to "8000" when the key is absent, and posts message 1001
 * on a main-looper WeakHandler. handleMessage then re-posts the message after each dispatch while
 * repeat holds.
 */
package com.bytedance.adsdk.ugeno.gesture;

import ui.expression.ExpressionEvaluator;
import ui.util.WeakHandler;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bytedance.adsdk.ugeno.animation.TemplateCallback;
import com.bytedance.adsdk.ugeno.animation.UGenEvent;
import com.bytedance.adsdk.ugeno.context.BaseWidget;

import org.json.JSONObject;

public class RepeatTimer implements WeakHandler.MessageCallback {

    private Handler handler = new WeakHandler(Looper.getMainLooper(), this);

    private Context context;
    private UGenEvent node;
    private BaseWidget element;
    private TemplateCallback listener;
    /**
     * Milliseconds between dispatches, reused unchanged for every repeat.
     */
    private int interval;
    private boolean repeat;

    public RepeatTimer(Context context, UGenEvent node, BaseWidget element) {
        this.context = context;
        this.node = node;
        this.element = element;
    }

    public void start() {
        if (node == null) {
            return;
        }
        JSONObject json = node.getEvent();
        String expression = json.optString("interval", "8000");
        expression = ExpressionEvaluator.evaluate(expression, element.getData());
        try {
            interval = Integer.parseInt(expression);
            // optBoolean defaults to false, so a missing "repeat" key gives a single dispatch. The
            // flag is read only after the interval parses.
            repeat = json.optBoolean("repeat");
            handler.sendEmptyMessageDelayed(1001, interval);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    public void setListener(TemplateCallback listener) {
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1001:
                if (null != listener) {
                    listener.dispatchEvent(node, element, element);
                }
                // Each dispatch schedules the next; with interval 8000 and repeat true, the event
                // fires at 8 s, 16 s, 24 s and so on.
                if (repeat) {
                    handler.sendEmptyMessageDelayed(1001, interval);
                } else {
                    // In single-shot mode this also drops any other 1001 still queued, such as one
                    // from a second start call.
                    handler.removeMessages(1001);
                }
                break;
            default:
                break;
        }
    }
}
