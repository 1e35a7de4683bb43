/*
 * Named base for action executor factories; the default createExecutor returns null, and
 * subclasses override it to build one executor per call.
 */
package com.bytedance.adsdk.ugeno.action;

import com.bytedance.adsdk.ugeno.action.executor.ActionExecutor;
import com.bytedance.adsdk.ugeno.context.BaseWidget;

public class EventFactory {
    private String name;

    public EventFactory(String name) {
        this.name = name;
    }

    public ActionExecutor createExecutor(BaseWidget container, String action, EventBinding.Action actionData) {
        return null;
    }

    public String getName() {
        return name;
    }
}
