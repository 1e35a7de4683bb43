/*
 * Process-wide, name-keyed store of ViewFactory instances. register adds each non-null factory,
 * and a later one replaces an earlier one with the same name. get returns null for unknown names.
 */
package com.bytedance.adsdk.ugeno.action;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ViewFactoryRegistry {
    private static Map<String, ViewFactory> registry = new HashMap<>();

    public static ViewFactory get(String name) {
        return registry.get(name);
    }

    public static void register(List<ViewFactory> viewFactories) {
        if (viewFactories != null && viewFactories.size() > 0) {
            for (ViewFactory viewFactory : viewFactories) {
                if (viewFactory != null) {
                    registry.put(viewFactory.getName(), viewFactory);
                }
            }
        }
    }
}
