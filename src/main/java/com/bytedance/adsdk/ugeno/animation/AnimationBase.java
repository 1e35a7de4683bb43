/*
 * Implements one node in a chain of event handlers. dispatchEvent runs this node's own animation
 * through run when isSupported passes, and otherwise hands the event unchanged to the next
 * TemplateCallback. Property dispatches skip this node and go straight to the next one. A node
 * only handles events once it is enabled, has a version of at least "3" and has JSON set, so
 * setJson and setVersion must be called first. A null next ends the chain silently.
 */
package com.bytedance.adsdk.ugeno.animation;

import com.bytedance.adsdk.ugeno.action.EventBinding;
import com.bytedance.adsdk.ugeno.context.BaseWidget;

import org.json.JSONObject;

public abstract class AnimationBase implements TemplateCallback {

    protected JSONObject json;
    protected TemplateCallback next;

    protected boolean enabled = true;
    protected boolean reversed = false;
    protected String version;


    public AnimationBase(TemplateCallback next) {
        this.next = next;
    }

    public void setJson(JSONObject json) {
        this.json = json;
    }

    /**
     * Called only from dispatchEvent after isSupported succeeds; an implementation calls
     * passToNext itself if later nodes should also see the event.
     */
    public abstract void run(UGenEvent event, Visitor visitor, Payload payload);

    public void setReversed(boolean reversed) {
        this.reversed = reversed;
    }

    public void setVersion(String version) {
        this.version = version;
    }


    protected void passToNext(UGenEvent event, Visitor visitor, Payload payload) {
        if (next == null) {
            return;
        }
        next.dispatchEvent(event, visitor, payload);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }


    public boolean isSupported() {
        if (!enabled) {
            return false;
        }
        if (version == null) {
            return false;
        }
        // compareTo compares strings character by character, so "4" and "3.1" pass while "10"
        // counts as lower than "3" and is forwarded.
        if ("3".compareTo(version) > 0) {
            // 版本低于3，交给下一节点处理
            return false;
        }

        return json != null;
    }

    @Override
    public void dispatchEvent(UGenEvent event, Visitor visitor, Payload payload) {
        if (isSupported()) {
            run(event, visitor, payload);
            return;
        }
        passToNext(event, visitor, payload);
    }

    @Override
    public void dispatchProperty(BaseWidget widget, String property, EventBinding.Action action) {
        if (next == null) {
            return;
        }
        next.dispatchProperty(widget, property, action);
    }

}
