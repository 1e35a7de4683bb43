/*
 * Receives a loaded Drawable; subclasses must handle onResourceReady, while the package-private
 * start and clear hooks default to doing nothing.
 */
package cn.taldalix.xdroidmvp.imageloader;

import android.graphics.drawable.Drawable;

public abstract class DrawableTarget {
    public abstract void onResourceReady(Drawable resource);

    void onLoadStarted() {
    }

    void onLoadCleared() {
    }
}
