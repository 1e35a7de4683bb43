/*
 * Callback contract for running a named event's parsed actions against a widget.
 */
package com.bytedance.adsdk.ugeno.action;

import com.bytedance.adsdk.ugeno.context.BaseWidget;

import java.util.List;

public interface ActionDispatcher {

    void dispatch(BaseWidget widget, String name, List<EventBinding.Action> actions);
}
