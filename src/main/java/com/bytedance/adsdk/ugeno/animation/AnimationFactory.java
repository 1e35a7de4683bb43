/*
 * Builds an AnimationBase whose unhandled events go to the given next callback.
 */
package com.bytedance.adsdk.ugeno.animation;

public interface AnimationFactory {
    AnimationBase create(TemplateCallback next);
}
