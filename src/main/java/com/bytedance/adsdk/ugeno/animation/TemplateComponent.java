/*
 * A named component type; the name is its TemplateRegistry key, and this base createView returns
 * null.
 */
package com.bytedance.adsdk.ugeno.animation;

import android.content.Context;

import com.bytedance.adsdk.ugeno.context.BaseWidget;

public class TemplateComponent {
    private String name;
    public TemplateComponent(String name){
        this.name = name;
    }
    public BaseWidget createView(Context context){
        return null;
    }

    public String getName() {
        return name;
    }
}
