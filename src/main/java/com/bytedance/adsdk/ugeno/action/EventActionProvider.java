/*
 * Builds the two built-in executor factories, named "update" and "emit". Each wraps the widget,
 * event name and action in a new UpdateExecutor or EmitExecutor on every call. Passing the list to
 * ViewRegistry.register makes them findable by those names. Each call returns a new list of new
 * factory objects.
 */
package com.bytedance.adsdk.ugeno.action;

import com.bytedance.adsdk.ugeno.action.executor.ActionExecutor;
import com.bytedance.adsdk.ugeno.action.executor.EmitExecutor;
import com.bytedance.adsdk.ugeno.action.executor.UpdateExecutor;
import com.bytedance.adsdk.ugeno.context.BaseWidget;

import java.util.ArrayList;
import java.util.List;

public class EventActionProvider implements EventFactoryProvider {

    @Override
    public List<EventFactory> getFactories() {
        List<EventFactory> list = new ArrayList<>();
        list.add(new EventFactory("update") {
            @Override
            public ActionExecutor createExecutor(BaseWidget widget, String name, EventBinding.Action action) {
                return new UpdateExecutor(widget, name, action);
            }
        });
        list.add(new EventFactory("emit") {
            @Override
            public ActionExecutor createExecutor(BaseWidget widget, String name, EventBinding.Action action) {
                return new EmitExecutor(widget, name, action);
            }
        });
        return list;
    }
}
