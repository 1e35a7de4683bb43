/*
 * Callbacks a container can fire as children are added, changed, selected, removed or moved by
 * index.
 */
package com.bytedance.adsdk.ugeno.context;

import android.view.View;

/**
 * Child Change Listener
 */
public interface ChildChangeListener {
    void onChildAdded(View child, int index);

    void onChildChanged(View child, int index);

    void onChildSelected(int index);

    void onChildRemoved(int index);

    void onChildMoved(View child, int index);
}
