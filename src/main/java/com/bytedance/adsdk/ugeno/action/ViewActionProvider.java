/*
 * Builds the built-in event-object factories, tying six names to BaseEvent subclasses; each
 * createView call makes a new instance for the given context. Several names are the keys
 * EventDispatcher looks up. onTouchEvent drives "touchStart", "touchEnd", "tap" and "slide" only
 * when they hold LongPressEvent, DelayedPressEvent, ClickEvent and SwipeEvent, the types built
 * here.
 */
package com.bytedance.adsdk.ugeno.action;

import android.content.Context;

import com.bytedance.adsdk.ugeno.action.view.BaseEvent;
import com.bytedance.adsdk.ugeno.action.view.ClickEvent;
import com.bytedance.adsdk.ugeno.action.view.DelayedPressEvent;
import com.bytedance.adsdk.ugeno.action.view.IntervalEvent;
import com.bytedance.adsdk.ugeno.action.view.LongPressEvent;
import com.bytedance.adsdk.ugeno.action.view.LoopTimerEvent;
import com.bytedance.adsdk.ugeno.action.view.SwipeEvent;

import java.util.ArrayList;
import java.util.List;

public class ViewActionProvider implements ViewFactoryProvider {

    @Override
    public List<ViewFactory> getFactories() {
        List<ViewFactory> list = new ArrayList<>();
        list.add(new ViewFactory("slide") {
            @Override
            public BaseEvent createView(Context context) {
                return new SwipeEvent(context);
            }
        });
        list.add(new ViewFactory("tap") {
            @Override
            public BaseEvent createView(Context context) {
                return new ClickEvent(context);
            }
        });
        // "timer" is the key EventDispatcher.onTimer looks up.
        list.add(new ViewFactory("timer") {
            @Override
            public BaseEvent createView(Context context) {
                return new LoopTimerEvent(context);
            }
        });
        list.add(new ViewFactory("videoProgress") {
            @Override
            public BaseEvent createView(Context context) {
                return new IntervalEvent(context);
            }
        });
        // Builds the LongPressEvent type that onTouchEvent requires for this key.
        list.add(new ViewFactory("touchStart") {
            @Override
            public BaseEvent createView(Context context) {
                return new LongPressEvent(context);
            }
        });
        // Builds the DelayedPressEvent type whose result onTouchEvent stores in touchEndHandled.
        list.add(new ViewFactory("touchEnd") {
            @Override
            public BaseEvent createView(Context context) {
                return new DelayedPressEvent(context);
            }
        });
        return list;
    }
}
