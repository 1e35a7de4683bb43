/*
 * Keeps one process-wide map from component name to TemplateComponent. register stores each
 * non-null entry under its getName(), a later entry replacing an earlier one with the same name.
 * getComponent returns null for unknown names.
 */
package com.bytedance.adsdk.ugeno.animation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TemplateRegistry {
    private static Map<String, TemplateComponent> components = new HashMap<>();


    public static TemplateComponent getComponent(String name) {
        return components.get(name);
    }

    public static void register(List<TemplateComponent> componentList) {
        if (componentList != null && componentList.size() > 0) {
            for (TemplateComponent c : componentList) {
                if (c != null) {
                    components.put(c.getName(), c);
                }
            }
        }
    }

}
