/*
 * Turns a touch on the right compound drawable into a click callback, checking only the horizontal
 * position; touches elsewhere go to normal TextView handling.
 */
package com.melvoria.housekeeper.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView that reports taps on its right drawable to an OnRightClickListener.
 */
public class DrawableTextView extends AppCompatTextView {
    private OnRightClickListener rightClickListener;

    public DrawableTextView(Context context) {
        super(context);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawableRightClickListener(OnRightClickListener listener) {
        this.rightClickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable right = getCompoundDrawables()[2];
        if (rightClickListener != null && right != null) {
            // The drawable takes the width of its bounds left of the right padding.
            int end = getWidth() - getPaddingRight();
            boolean onDrawable = event.getX() >= end - right.getBounds().width() && event.getX() <= end;
            if (onDrawable) {
                // Only the lifted finger fires the callback, but every event inside the strip
                // returns true, so the down event is claimed and the later up event arrives here.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    rightClickListener.onClick(this);
                }
                return true;
            }
        }
        // Without a listener or a right drawable, all touches keep the default behaviour.
        return super.onTouchEvent(event);
    }

    public interface OnRightClickListener {
        void onClick(View view);
    }
}
