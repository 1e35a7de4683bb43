/*
 * On every global layout, resizes the content's first child to match the visible window frame,
 * switching between the frame's bottom and MATCH_PARENT.
 */
package com.melvoria.housekeeper.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Keeps the screen's content above the soft keyboard where the window does not resize for it
 * (full-screen and translucent-status windows): the content's height follows the visible part of
 * the window.
 */
public class KeyboardLayoutAdjuster {
    private KeyboardLayoutAdjuster() {
    }

    /** content is the activity's android.R.id.content frame; its first child is resized. */
    public static void attach(View content) {
        View child = ((FrameLayout) content).getChildAt(0);
        ViewGroup.LayoutParams params = child.getLayoutParams();
        // A one-element array lets the lambda keep the last seen bottom between layout passes.
        int[] lastVisible = {0};
        child.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect visible = new Rect();
            child.getWindowVisibleDisplayFrame(visible);
            int visibleHeight = visible.bottom;
            // Skipping unchanged frames matters: requestLayout below triggers another global
            // layout, which would otherwise repeat endlessly.
            if (visibleHeight == lastVisible[0]) {
                return;
            }
            // E.g. with a 2000px root and the visible bottom at 1200, 800 > 500, so the child
            // shrinks to 1200. At 1900 only 100 is lost, and the child goes back to MATCH_PARENT.
            int fullHeight = child.getRootView().getHeight();
            // A keyboard takes more than a quarter of the window; smaller changes are bars.
            params.height = fullHeight - visibleHeight > fullHeight / 4 ? visibleHeight : ViewGroup.LayoutParams.MATCH_PARENT;
            child.requestLayout();
            lastVisible[0] = visibleHeight;
        });
    }
}
