/*
 * Holds one template event: the widget it concerns, an integer type, the raw event JSON, and links
 * to a target and an origin event. Each field stays null or 0 until its setter is called.
 */
package com.bytedance.adsdk.ugeno.animation;

import com.bytedance.adsdk.ugeno.context.BaseWidget;

import org.json.JSONObject;

public class UGenEvent {

    private BaseWidget widget;
    private int eventType;
    private JSONObject event;

    /**
     * These link to other events, so events can form chains; toString leaves them out, so printing
     * an event never walks its linked events.
     */
    private UGenEvent target;
    private UGenEvent origin;

    public void setTarget(UGenEvent target) {
        this.target = target;
    }

    public BaseWidget getWidget() {
        return widget;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public void setOrigin(UGenEvent origin) {
        this.origin = origin;
    }

    public void setWidget(BaseWidget widget) {
        this.widget = widget;
    }

    public UGenEvent getOrigin() {
        return origin;
    }

    public void setEvent(JSONObject event) {
        this.event = event;
    }

    public JSONObject getEvent() {
        return event;
    }

    public int getEventType() {
        return eventType;
    }

    @Override
    public String toString() {
        return "UGenEvent{" +
                "mWidget=" + widget +
                ", mEventType=" + eventType +
                ", mEvent=" + event +
                '}';
    }
}
