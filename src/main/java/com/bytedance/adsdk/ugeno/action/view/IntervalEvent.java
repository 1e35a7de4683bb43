/*
 * Fires the handlers once per threshold, when a progress value passed as the first argument
 * reaches the "interval" parameter. A missing or non-numeric parameter yields -1, so the first
 * call with a value of -1 or more fires. shownIntervals records which thresholds have already
 * fired.
 */
package com.bytedance.adsdk.ugeno.action.view;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class IntervalEvent extends BaseEvent {
    private Map<Integer, Boolean> shownIntervals = new HashMap<>();

    public IntervalEvent(Context context) {
        super(context);
    }

    @Override
    public boolean dispatch(Object... param) {
        int interval = -1;
        if (params != null) {
            try {
                interval = Integer.parseInt(params.get("interval"));
            } catch (NumberFormatException e) {
                interval = -1;
            }
        }

        int el = (int) param[0];
        if (el >= interval) {
            Boolean hasShow = shownIntervals.get(interval);
            if (hasShow == null || !hasShow) {
                shownIntervals.put(interval, true);

                listener.dispatch(host, nodeId, eventModel.getHandlers());
            }
        }
        return true;
    }
}
