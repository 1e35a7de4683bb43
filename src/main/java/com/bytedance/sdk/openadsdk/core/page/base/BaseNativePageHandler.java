/*
 * Decides whether an ad click opens a native landing page and opens it, passing a current URL read
 * from a weakly held model provider; after a successful open it registers itself as the page
 * activity's handler. setCallback must run before openNativePage for that URL to be non-null, and
 * setEnabled(false) blocks every launch.
 */
package com.bytedance.sdk.openadsdk.core.page.base;

import android.content.Context;

import com.bytedance.sdk.openadsdk.core.NativePageOpener;
import com.bytedance.sdk.openadsdk.core.activity.base.TTNativePageActivity;
import com.bytedance.sdk.openadsdk.core.ad.AdMaterial;
import com.bytedance.sdk.openadsdk.core.multipro.model.MultiProcessModel;
import com.bytedance.sdk.openadsdk.core.page.handler.NativePageHandler;
import com.bytedance.sdk.openadsdk.core.support.LinkUtils;
import com.bytedance.sdk.openadsdk.core.support.NativePageUtils;

import java.lang.ref.WeakReference;

public abstract class BaseNativePageHandler implements NativePageHandler {
    protected boolean enabled = true;
    /**
     * Held weakly so this handler does not keep the provider alive; once it is collected,
     * getCurrentUrl yields null.
     */
    protected WeakReference<MultiProcessModel.ModelProvider> listenerRef;

    private String getCurrentUrl() {
        if (listenerRef == null) {
            return null;
        }

        final MultiProcessModel.ModelProvider listener = listenerRef.get();
        if (listener == null) {
            return null;
        }

        // Yields the model data's string form, or null when the reference, provider or model is
        // absent.
        final MultiProcessModel component = listener.getModel();
        if (component != null) {
            return component.getData().toString();
        }

        return null;
    }

    @Override
    public void setCallback(MultiProcessModel.ModelProvider arg1) {
        this.listenerRef = new WeakReference<>(arg1);
    }

    @Override
    public void setEnabled(boolean enable) {
        this.enabled = enable;
    }

    public int getHashId() {
        return this.hashCode();
    }

    protected boolean openNativePage(Context context, AdMaterial clickCreativeInfo, String url) {
        if (!enabled) {
            return false;
        }

        if (NativePageUtils.supportsNativePage(clickCreativeInfo)) {
            final boolean launched = NativePageOpener.open(context, clickCreativeInfo, LinkUtils.parse(url), url, getCurrentUrl());
            // The handler is registered only after a successful open, so failed attempts leave the
            // activity's handler unchanged.
            if (launched) {
                TTNativePageActivity.setHandler(this);

                return true;
            }
        }

        return false;
    }
}
