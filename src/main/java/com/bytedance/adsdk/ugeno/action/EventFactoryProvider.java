/*
 * Supplies a batch of executor factories for registration by name.
 */
package com.bytedance.adsdk.ugeno.action;

import java.util.List;

public interface EventFactoryProvider {

    List<EventFactory> getFactories();
}
