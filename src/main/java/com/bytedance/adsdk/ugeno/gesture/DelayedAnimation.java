/*
 * Fires one delayed action for a template event. start evaluates the "delay" expression against
 * the widget's data and schedules message 1001 on a main-looper WeakHandler. When the message
 * arrives, an event of type "onAnimation" runs the "animatorSet" config on the widget found by
 * "nodeId"; any other type goes to the listener. The listener is read only when the message is
 * handled, so setListener must be called before the delay expires.
 */
package com.bytedance.adsdk.ugeno.gesture;

import ui.expression.ExpressionEvaluator;
import ui.util.WeakHandler;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.bytedance.adsdk.ugeno.animation.AnimationConfig;
import com.bytedance.adsdk.ugeno.animation.AnimatorRunner;
import com.bytedance.adsdk.ugeno.animation.TemplateCallback;
import com.bytedance.adsdk.ugeno.animation.UGenEvent;
import com.bytedance.adsdk.ugeno.context.BaseWidget;

import org.json.JSONObject;

public class DelayedAnimation implements WeakHandler.MessageCallback {

    /**
     * Using the main looper runs handleMessage, and any animation it starts, on the UI thread.
     */
    private Handler handler = new WeakHandler(Looper.getMainLooper(), this);

    private Context context;
    private UGenEvent node;
    private BaseWidget element;
    private TemplateCallback listener;
    /**
     * Milliseconds, as passed to sendEmptyMessageDelayed.
     */
    private int delay;

    public DelayedAnimation(Context context, UGenEvent node, BaseWidget element) {
        this.context = context;
        this.node = node;
        this.element = element;
    }

    public void start() {
        if (node == null) {
            return;
        }
        JSONObject json = node.getEvent();
        String expression = json.optString("delay");
        // The expression may reference widget data, and the result must be a plain integer string;
        // for example, "500" schedules the message 500 ms later.
        expression = ExpressionEvaluator.evaluate(expression, element.getData());
        try {
            delay = Integer.parseInt(expression);
            handler.sendEmptyMessageDelayed(1001, delay);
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
                JSONObject json = node.getEvent();
                String type = json.optString("type");
                if (TextUtils.equals(type, "onAnimation")) {
                    String nodeId = json.optString("nodeId");
                    // The target is resolved through findRoot and findById by nodeId, so the
                    // animated widget may differ from the one this event belongs to.
                    BaseWidget element = this.element.findRoot(this.element).findById(nodeId);
                    AnimationConfig config = AnimationConfig.fromJson(json.optJSONObject("animatorSet"), element);
                    AnimatorRunner runner = new AnimatorRunner(element.getView(), config);
                    runner.start();
                } else {
                    if (null != listener) {
                        listener.dispatchEvent(node, element, element);
                    }
                }
                // Clears any further 1001 still queued, such as one from a second start call, so
                // the action runs once.
                handler.removeMessages(msg.what);
                break;
            default:
                break;
        }
    }
}
