/*
 * Supplies template components in the list form that TemplateRegistry.register accepts.
 */
package com.bytedance.adsdk.ugeno.animation;

import java.util.List;

public interface ComponentProvider {
    List<TemplateComponent> getComponents();
}
