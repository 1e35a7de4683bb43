/*
 * Lets a gesture that fails on one widget hand its touch sequence back to the window. recordEvent
 * keeps window-coordinate copies of each event since the last DOWN. dispatchPending replays them
 * 300 ms later through the root view, noting each event's down time and pointer id so isDispatched
 * can refuse the replay when it returns. SlideGesture calls isDispatched first, then recordEvent,
 * and calls dispatchPending only after deciding not to handle the sequence.
 */
package com.bytedance.adsdk.ugeno.gesture;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.bytedance.adsdk.ugeno.context.BaseWidget;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 处理手势滑动时，父元素手势失败，事件透传给父元素执行兄弟元素动画
 */
public class TouchPassThrough {

    /**
     * Rebuilt as the prefix plus the widget id on every recordEvent call.
     */
    public String tag = "GesThrough_";

    /**
     * Copies owned by this object. Each copy is recycled after replay, and a fresh list is started
     * on every new ACTION_DOWN.
     */
    private List<MotionEvent> pendingEvents = new ArrayList<>();

    /**
     * Keys take the form downTime_pointerId, such as "52341_0", and link a replayed event to its
     * original sequence.
     */
    private Set<String> dispatchedKeys = Collections.synchronizedSet(new HashSet<String>());

    protected void dispatchPending(BaseWidget widget) {
        if (pendingEvents.isEmpty()) {
            return;
        }
        // Without a view and a root view there is nowhere to replay, so the recorded events stay
        // in the list.
        if (widget == null || widget.getView() == null || widget.getView().getRootView() == null) {
            return;
        }
        final View rootView = widget.getView().getRootView();
        // Capturing the list rather than the field means a DOWN arriving within the 300 ms gets a
        // fresh list, and this runnable replays and clears only the old one.
        final List<MotionEvent> events = pendingEvents;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (MotionEvent ev : events) {
                    if (ev == null) {
                        continue;
                    }
                    int index = ev.getActionIndex();
                    int pointerId = ev.getPointerId(index);
                    // The key is built as in isDispatched, and each event is marked before
                    // dispatch so the replay is recognised on arrival. The copies keep the
                    // original down time.
                    String key = ev.getDownTime() + "_" + pointerId;
                    dispatchedKeys.add(key);
                    rootView.dispatchTouchEvent(ev);
                    // The copies came from MotionEvent.obtain, so each one is recycled after
                    // dispatch and must not be touched afterward.
                    ev.recycle();
                }
                events.clear();
            }
        }, 300);
    }

    /**
     * 记录事件，DOWN 时清空旧数据
     */
    protected void recordEvent(BaseWidget widget, MotionEvent event) {
        if (widget == null || event == null) {
            return;
        }
        tag = "GesThrough_" + widget.getId();
        View view = widget.getView();
        int[] location = new int[2];
        // Event coordinates are relative to the view, and adding its window position matches the
        // root view; local (20,30) in a view at (100,400) becomes (120,430).
        view.getLocationInWindow(location);
        int viewX = location[0];
        int viewY = location[1];

        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // 新序列开始，清空旧事件
            pendingEvents = new ArrayList<>();
        }
        // obtain 复制一份记录
        MotionEvent copy = MotionEvent.obtain(event);
        // 偏移到窗口坐标
        copy.offsetLocation(viewX, viewY);
        pendingEvents.add(copy);
    }

    /**
     * 判断当前事件是否已经被分发过（用于去重）
     */
    protected boolean isDispatched(MotionEvent event) {
        if (event == null) {
            return false;
        }
        // 使用 ActionIndex 获取当前手指的 ID
        int index = event.getActionIndex();
        int pointerId = event.getPointerId(index);

        // For single-pointer actions getActionIndex is 0, so the key uses the first pointer.
        String key = event.getDownTime() + "_" + pointerId;
        return dispatchedKeys.contains(key);
    }
}
