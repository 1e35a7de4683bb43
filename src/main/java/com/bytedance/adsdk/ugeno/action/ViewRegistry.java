/*
 * Process-wide, name-keyed store of EventFactory instances such as EventActionProvider's. register
 * keeps the last non-null factory for each name, and get returns null for unknown names.
 */
package com.bytedance.adsdk.ugeno.action;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ViewRegistry {
    private static Map<String, EventFactory> registry = new HashMap<>();

    public static EventFactory get(String name) {
        return registry.get(name);
    }

    public static void register(List<EventFactory> eventFactories) {
        if (eventFactories != null && eventFactories.size() > 0) {
            for (EventFactory eventFactory : eventFactories) {
                if (eventFactory != null) {
                    registry.put(eventFactory.getName(), eventFactory);
                }
            }
        }
    }
}
