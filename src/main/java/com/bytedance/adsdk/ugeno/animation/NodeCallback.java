/*
 * Receives a parsed TemplateParser.ViewNode on attach and on detach.
 */
package com.bytedance.adsdk.ugeno.animation;

public interface NodeCallback {
    void onNodeAttached(TemplateParser.ViewNode view);

    void onNodeDetached(TemplateParser.ViewNode view);
}
