/*
 * Supplies one float ripple value through getRipple.
 */
package com.bytedance.adsdk.ugeno.animation;

public interface RippleProvider {
    float getRipple();
}
