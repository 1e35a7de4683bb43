/*
 * Marker interface that declares no methods.
 */
package com.bytedance.adsdk.ugeno.animation;

public interface ViewListener {
}
