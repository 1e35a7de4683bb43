/*
 * Routes touch, shake, twist and timer signals to configured event objects and runs their actions.
 * create builds each BaseEvent from a JSON array through BaseEvent.Factory and stores it in two
 * maps. Each on* method looks an event up by key, sets this dispatcher as its host and calls its
 * dispatch. The dispatcher's own dispatch turns each Action into an executor through
 * ActionExecutor.ExecutorFactory. The touchEndHandled and tapHandled flags persist between touch
 * events.
 */
package com.bytedance.adsdk.ugeno.action;

import android.text.TextUtils;
import android.view.MotionEvent;

import com.bytedance.adsdk.ugeno.action.executor.ActionExecutor;
import com.bytedance.adsdk.ugeno.action.view.AsyncEvent;
import com.bytedance.adsdk.ugeno.action.view.BaseEvent;
import com.bytedance.adsdk.ugeno.action.view.ClickEvent;
import com.bytedance.adsdk.ugeno.action.view.DelayedPressEvent;
import com.bytedance.adsdk.ugeno.action.view.LongPressEvent;
import com.bytedance.adsdk.ugeno.action.view.SwipeEvent;
import com.bytedance.adsdk.ugeno.animation.ViewListener;
import com.bytedance.adsdk.ugeno.context.BaseWidget;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventDispatcher implements ActionDispatcher {
    private BaseWidget container;
    private ViewMaps viewMaps;
    /**
     * Same map object as viewMaps.byId, which every getView lookup uses; null when built with null
     * maps.
     */
    private Map<String, BaseEvent> views;
    private ViewListener listener;
    /**
     * Result of the last touch-end dispatch; it is kept across calls so a later ACTION_UP can be
     * consumed.
     */
    private boolean touchEndHandled;
    /**
     * Result of the last tap dispatch; if tap is not a ClickEvent, it keeps its previous value.
     */
    private boolean tapHandled;

    public EventDispatcher(BaseWidget container, ViewMaps views) {
        this.container = container;
        this.viewMaps = views;
        if (views != null) {
            this.views = views.byId;
        }
    }

    public static EventDispatcher create(BaseWidget container, String viewsStr) {
        // Returns null for a null container, an empty string, an empty array or malformed JSON.
        if (container == null || TextUtils.isEmpty(viewsStr)) return null;
        try {
            JSONArray views = new JSONArray(viewsStr);
            if (views.length() <= 0) return null;

            Map<String, BaseEvent> eventMap = new HashMap<>();
            Map<String, BaseEvent> viewNameMap = new HashMap<>();
            ViewMaps viewMaps = new ViewMaps(eventMap, viewNameMap);
            for (int i = 0; i < views.length(); i++) {
                JSONObject viewJson = views.optJSONObject(i);
                // Non-object entries are skipped, and events the factory cannot build are left
                // out.
                if (viewJson == null) continue;
                BaseEvent viewBase = BaseEvent.Factory.create(container.getTarget().getContext(),
                        container, viewJson, container.getData());
                if (viewBase != null) {
                    // byId is keyed by getEventType and byType by getEventName; a later event with
                    // the same key replaces the earlier one.
                    viewMaps.byId.put(viewBase.getEventType(), viewBase);
                    viewMaps.byType.put(viewBase.getEventName(), viewBase);
                }
            }
            return new EventDispatcher(container, viewMaps);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Skips null actions and actions with no executor; the rest are executed in list order.
     */
    private void dispatchActions(String type, List<EventBinding.Action> handlerEntities) {
        if (handlerEntities == null || handlerEntities.isEmpty()) return;

        for (EventBinding.Action action : handlerEntities) {
            if (action == null) continue;
            ActionExecutor executor = ActionExecutor.ExecutorFactory.
                    create(container, type, action);
            if (executor == null) continue;
            executor.execute();
        }
    }

    /**
     * Starts every AsyncEvent held in byId in one pass; other event kinds wait for their own on*
     * method. HashMap iteration leaves the start order unspecified.
     */
    public void runAll() {
        if (viewMaps == null) return;
        for (Map.Entry<String, BaseEvent> entry : viewMaps.byId.entrySet()) {
            if (entry == null) continue;
            BaseEvent event = entry.getValue();
            if (event instanceof AsyncEvent) {
                event.setHost(this);
                event.dispatch();
            }
        }
    }

    @Override
    public void dispatch(BaseWidget container, String eventType, List<EventBinding.Action> handlerEntities) {
        dispatchActions(eventType, handlerEntities);
    }

    /**
     * Looks up by the key used in byId, for example "shake"; returns null for a blank key or empty
     * maps.
     */
    public BaseEvent getView(String type) {
        if (views == null || views.isEmpty()) return null;
        if (TextUtils.isEmpty(type)) return null;
        return views.get(type);
    }

    public void onShake() {
        BaseEvent shakeEvent = getView("shake");
        if (shakeEvent != null) {
            shakeEvent.setHost(this);
            shakeEvent.dispatch();
        }
    }

    public void setListener(ViewListener listener) {
        this.listener = listener;
    }

    /**
     * touchStart sees every event first, then touchEnd. If tap or slide exists, an ACTION_UP after
     * a handled touch-end returns true before either runs. Tap comes before slide, and slide only
     * sees the event when tap did not claim it. With neither present, the touch-end flag is the
     * result.
     */
    public boolean onTouchEvent(MotionEvent event) {
        BaseEvent touchStart = getView("touchStart");
        // Each key is driven only if it holds this exact subclass; any other event type under the
        // key is ignored here.
        if (touchStart instanceof LongPressEvent) {
            touchStart.setHost(this);
            touchStart.dispatch(event);
        }

        BaseEvent touchEnd = getView("touchEnd");
        BaseEvent tap = getView("tap");
        BaseEvent slide = getView("slide");
        boolean handleTouch = false;

        if (touchEnd instanceof DelayedPressEvent) {
            touchEnd.setHost(this);
            touchEndHandled = touchEnd.dispatch(event);
        }
        if (tap != null || slide != null) {
            // A handled touch-end consumes the release before tap or slide see it
            if (touchEndHandled && event.getAction() == MotionEvent.ACTION_UP) return true;
            if (tap instanceof ClickEvent) {
                tap.setHost(this);
                tapHandled = tap.dispatch(event);
            }
            handleTouch = tapHandled;

            if (handleTouch) return true;
            // Reached only when tap did not handle the event.
            if (slide instanceof SwipeEvent) {
                slide.setHost(this);
                handleTouch = slide.dispatch(event);
            }
            return handleTouch;
        }
        return touchEndHandled;
    }

    public void onTimer() {
        BaseEvent timerEvent = getView("timer");
        if (timerEvent != null) {
            timerEvent.setHost(this);
            timerEvent.dispatch();
        }
    }

    public void onTwist() {
        BaseEvent twistEvent = getView("twist");
        if (twistEvent != null) {
            twistEvent.setHost(this);
            twistEvent.dispatch();
        }
    }

    /**
     * Pair of maps filled by create; the dispatcher's views field shares the same byId map object.
     */
    public static class ViewMaps {
        public Map<String, BaseEvent> byId;
        public Map<String, BaseEvent> byType;

        public ViewMaps(Map<String, BaseEvent> byId, Map<String, BaseEvent> byType) {
            this.byId = byId;
            this.byType = byType;
        }
    }
}
