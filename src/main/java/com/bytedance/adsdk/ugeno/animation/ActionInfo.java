/*
 * Holds one action as an integer type, a name and the BaseWidget it targets, each set separately
 * with no checks.
 */
package com.bytedance.adsdk.ugeno.animation;

import com.bytedance.adsdk.ugeno.context.BaseWidget;

public class ActionInfo {
    private BaseWidget target;
    private int actionType;
    private String actionName;

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public void setTarget(BaseWidget target) {
        this.target = target;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }
}
