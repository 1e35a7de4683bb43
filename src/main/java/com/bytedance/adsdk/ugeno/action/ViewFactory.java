/*
 * Named base for BaseEvent factories; the default createView returns null, and subclasses override
 * it to build one event per call.
 */
package com.bytedance.adsdk.ugeno.action;

import android.content.Context;

import com.bytedance.adsdk.ugeno.action.view.BaseEvent;

public class ViewFactory {
    private String name;

    public ViewFactory(String name) {
        this.name = name;
    }

    public BaseEvent createView(Context context) {
        return null;
    }

    public String getName() {
        return name;
    }
}
