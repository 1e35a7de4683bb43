/*
 * Declares the handler that widgets receive for template events, each dispatched with a Visitor
 * callback and an empty marker Payload, and for property actions keyed by widget and name.
 */
package com.bytedance.adsdk.ugeno.animation;

import com.bytedance.adsdk.ugeno.action.EventBinding;
import com.bytedance.adsdk.ugeno.context.BaseWidget;

/**
 * Callback through which widgets dispatch template events and actions.
 */
public interface TemplateCallback {

    void dispatchEvent(UGenEvent event, Visitor visitor, Payload payload);
    void dispatchProperty(BaseWidget widget, String key, EventBinding.Action action);

    interface Visitor {
        void visit(UGenEvent event);
    }

    interface Payload {}
}
