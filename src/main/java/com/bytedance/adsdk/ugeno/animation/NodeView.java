/*
 * Contract for a rendered node: action info, attach and detach, JSON data binding, refresh,
 * visibility, and show and hide hooks.
 */
package com.bytedance.adsdk.ugeno.animation;

import org.json.JSONObject;

public interface NodeView {
    void setActionInfo(ActionInfo info);

    void onAttach();

    void onDetach();

    void bindData(JSONObject data);

    void refresh();

    void setVisible(boolean visible);

    void onHide();

    void onShow();
}
