/*
 * Base for trigger types that turn an event description into runs of its handlers. The factory
 * parses JSON into an EventBinding and picks a subclass from the trigger's scheme. It then sets
 * host and binding before loadConfig, which reads the binding. Subclasses later send nodeId and
 * the binding's handlers to the ActionDispatcher. The factory never sets that dispatcher, so
 * callers must call setListener before the first dispatch.
 */
package com.bytedance.adsdk.ugeno.action.view;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.adsdk.ugeno.action.ActionDispatcher;
import com.bytedance.adsdk.ugeno.action.EventBinding;
import com.bytedance.adsdk.ugeno.action.ViewFactory;
import com.bytedance.adsdk.ugeno.action.ViewFactoryRegistry;
import com.bytedance.adsdk.ugeno.context.BaseWidget;

import java.util.Map;

import org.json.JSONObject;

public abstract class BaseEvent {
    protected Context context;
    protected String eventName;
    protected String eventType;
    protected String target;
    protected BaseWidget host;
    protected Map<String, String> params;
    protected EventBinding.Action modelConfig;
    protected ActionDispatcher listener;
    protected String nodeId;
    protected EventBinding eventModel;

    public BaseEvent(Context context) {
        this.context = context;
    }

    public void setHost(BaseWidget widget) {
        this.host = widget;
    }

    public String getEventName() {
        // Returns the trigger's host value, not eventName.
        return target;
    }

    public void loadConfig() {
        modelConfig = eventModel.getTrigger();

        // Copies trigger fields: name becomes nodeId, scheme becomes eventType, origin becomes
        // eventName and host becomes target. All fields keep their previous values when the
        // trigger is null.
        if (eventModel != null) {
            modelConfig = eventModel.getTrigger();
            if (null != modelConfig) {
                params = modelConfig.getParams();
                nodeId = modelConfig.getName();
                eventType = modelConfig.getScheme();
                eventName = modelConfig.getOrigin();
                target = modelConfig.getHost();
            }
        }
    }

    public String getEventType() {
        // Returns nodeId, which holds the trigger's name, not eventType.
        return nodeId;
    }

    public void setEventModel(EventBinding eventModel) {
        this.eventModel = eventModel;
    }

    public void setListener(ActionDispatcher listener) {
        this.listener = listener;
    }

    public abstract boolean dispatch(Object... param);

    public static class EventFactory {
        /**
         * Returns null when the widget or JSON is null, or when the binding, its trigger or a
         * matching factory is missing.
         */
        public static BaseEvent create(Context context, BaseWidget widget, JSONObject jsonObject, JSONObject globalData) {
            if (widget == null || jsonObject == null) {
                return null;
            }
            BaseEvent baseEvent;

            EventBinding eventBinding = EventBinding.fromJson(jsonObject, globalData);
            if (eventBinding == null) {
                return null;
            }

            EventBinding.Action action = eventBinding.getTrigger();
            if (action == null) {
                return null;
            }

            String scheme = action.getScheme();
            // The scheme "custom" always yields an AsyncEvent, with no registry lookup.
            if (TextUtils.equals(scheme, "custom")) {
                AsyncEvent asyncEvent = new AsyncEvent(context);
                asyncEvent.setHost(widget);
                asyncEvent.setEventModel(eventBinding);
                asyncEvent.loadConfig();
                baseEvent = asyncEvent;
            } else {
                ViewFactory factory;

                // A non-empty scheme other than "global" looks up the factory by the trigger's
                // host. An empty or "global" scheme looks it up by the trigger's name instead.
                if (!TextUtils.isEmpty(scheme) && !TextUtils.equals(scheme, "global")) {
                    factory = ViewFactoryRegistry.get(action.getHost());
                } else {
                    factory = ViewFactoryRegistry.get(action.getName());
                }

                if (factory == null) {
                    return null;
                }

                baseEvent = factory.createView(context);
                baseEvent.setHost(widget);
                baseEvent.setEventModel(eventBinding);
                baseEvent.loadConfig();
            }

            return baseEvent;
        }
    }
}
