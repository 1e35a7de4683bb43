/*
 * Callback that receives the target BaseWidget of an action.
 */
package com.bytedance.adsdk.ugeno.animation;

import com.bytedance.adsdk.ugeno.context.BaseWidget;

public interface ActionListener {
    void onAction(BaseWidget target);
}
