// Stand-in for the daimajia SwipeLayout library (the served 1.2.0 is built on the support library, the app on
// androidx): a row whose surface view (last child) slides left to uncover the bottom view (first child).
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SwipeLayout extends FrameLayout {
    private final int touchSlop;
    private ShowMode showMode = ShowMode.PullOut;
    private final List<SwipeListener> swipeListeners = new ArrayList<>();
    private float downX;
    private float startTranslation;

    public enum ShowMode {
        LayDown, PullOut
    }

    /** Told when the row has opened or closed. */
    public interface SwipeListener {
        void onOpen(SwipeLayout layout);

        void onClose(SwipeLayout layout);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setShowMode(ShowMode mode) {
        this.showMode = mode;
        moveTo(getSurfaceView() == null ? 0 : getSurfaceView().getTranslationX());
    }

    public View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private View getBottomView() {
        return getChildCount() < 2 ? null : getChildAt(0);
    }

    public void addSwipeListener(SwipeListener listener) {
        swipeListeners.add(listener);
    }

    public boolean isOpen() {
        View surface = getSurfaceView();
        // Any offset counts as open here, even a row that is only partly dragged. The library's
        // isOpen is true only when the row is fully open.
        return surface != null && surface.getTranslationX() != 0;
    }

    public void open(boolean smooth) {
        View bottom = getBottomView();
        if (bottom != null) slide(-bottom.getWidth(), smooth);
        // Listeners are told at once, before a smooth slide ends, and even when the row was
        // already open. The library tells them only when the row settles into a new state.
        for (SwipeListener listener : new ArrayList<>(swipeListeners)) listener.onOpen(this);
    }

    public void close(boolean smooth) {
        slide(0, smooth);
        // onClose fires even for a row that was already closed, unlike the library, which reports
        // only a change of state.
        for (SwipeListener listener : new ArrayList<>(swipeListeners)) listener.onClose(this);
    }

    private void slide(float translation, boolean smooth) {
        View surface = getSurfaceView();
        if (surface == null) return;
        if (smooth) {
            surface.animate().translationX(translation).setUpdateListener(a -> moveBottom(surface.getTranslationX())).start();
        } else {
            moveTo(translation);
        }
    }

    private void moveTo(float translation) {
        View surface = getSurfaceView();
        if (surface != null) surface.setTranslationX(translation);
        moveBottom(translation);
    }

    /** In PullOut mode the bottom view comes in with the surface; in LayDown mode it stays put. */
    private void moveBottom(float translation) {
        View bottom = getBottomView();
        if (bottom == null) return;
        bottom.setTranslationX(showMode == ShowMode.PullOut ? bottom.getWidth() + translation : 0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View bottomView = getBottomView();
        if (bottomView != null) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) bottomView.getLayoutParams();
            lp.gravity = android.view.Gravity.END;
        }
        super.onLayout(changed, left, top, right, bottom);
        View surface = getSurfaceView();
        moveBottom(surface == null ? 0 : surface.getTranslationX());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                startTranslation = getSurfaceView() == null ? 0 : getSurfaceView().getTranslationX();
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - downX) > touchSlop && getBottomView() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View bottom = getBottomView();
        if (bottom == null) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                startTranslation = getSurfaceView().getTranslationX();
                return true;
            case MotionEvent.ACTION_MOVE:
                float translation = Math.max(-bottom.getWidth(), Math.min(0, startTranslation + ev.getX() - downX));
                moveTo(translation);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (getSurfaceView().getTranslationX() < -bottom.getWidth() / 2f) open(true);
                else close(true);
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
