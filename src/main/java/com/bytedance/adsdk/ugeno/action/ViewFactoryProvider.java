/*
 * Supplies a batch of event-object factories for registration by name.
 */
package com.bytedance.adsdk.ugeno.action;

import java.util.List;

public interface ViewFactoryProvider {

    List<ViewFactory> getFactories();
}
