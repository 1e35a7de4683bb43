/*
 * Runs the handlers repeatedly on a timer. dispatch reads "loop" and "duration" and posts the
 * first message after duration ms. Each message dispatches, counts down remainingLoops, and
 * reposts itself while loops remain and the duration is non-zero.
 */
package com.bytedance.adsdk.ugeno.action.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import ui.util.SafeParser;
import ui.util.WeakHandler;

public class LoopTimerEvent extends BaseEvent implements WeakHandler.MessageCallback{
    private static final int MsgId = 1001;

    private int durationMs = 0;

    private int loopCount;

    private Handler handler = new WeakHandler(Looper.getMainLooper(), this);

    private int remainingLoops = 0;

    public LoopTimerEvent(Context context) {
        super(context);
    }

    @Override
    public boolean dispatch(Object... param) {
        if (this.params != null) {
            loopCount = SafeParser.parseIntOrDefault(this.params.get("loop"), 0);
            if (loopCount <= 0) {
                // loop为0或负数时视为无限循环
                remainingLoops = -1;
            } else {
                // With loop 3 and duration 1000, handlers run at 1, 2 and 3 seconds while the
                // count goes 2, 1, 0, and then the timer stops.
                remainingLoops = loopCount;
            }
            durationMs = SafeParser.parseIntOrDefault(this.params.get("duration"), 0);
        }

        handler.sendEmptyMessageDelayed(MsgId, durationMs);

        return true;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MsgId:
                listener.dispatch(host, nodeId, eventModel.getHandlers());

                remainingLoops--;
                // Infinite mode starts at -1 and only decreases, so it stays negative and keeps
                // rescheduling. A zero duration fires once and stops.
                if (remainingLoops < 0 && durationMs != 0) {
                    handler.sendEmptyMessageDelayed(MsgId, durationMs);
                } else if (remainingLoops > 0 && durationMs != 0) {
                    handler.sendEmptyMessageDelayed(MsgId, durationMs);
                } else {
                    handler.removeMessages(MsgId);
                }
                break;
        }
    }
}
