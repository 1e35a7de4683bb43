// Stand-in for com.github.mikephil.charting.animation.ChartAnimator (MPAndroidChart 3.x): runs the
// x and y phases from 0 to 1; the renderers scale what they draw by them.
package com.github.mikephil.charting.animation;

import android.animation.ValueAnimator;

public class ChartAnimator {

    private final ValueAnimator.AnimatorUpdateListener mListener;
    protected float mPhaseX = 1f;
    protected float mPhaseY = 1f;

    public ChartAnimator(ValueAnimator.AnimatorUpdateListener listener) {
        mListener = listener;
    }

    public void animateX(int durationMillis) {
        start(durationMillis, Easing.Linear, true);
    }

    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        start(durationMillis, easing, false);
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        // Both animators get the chart's listener here, so a frame can reach it twice;
        // MPAndroidChart adds it only to the longer-running animator.
        start(durationMillisX, Easing.Linear, true);
        start(durationMillisY, Easing.Linear, false);
    }

    private void start(int durationMillis, Easing.EasingFunction easing, boolean x) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setInterpolator(easing);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            if (x) {
                mPhaseX = (float) a.getAnimatedValue();
            } else {
                mPhaseY = (float) a.getAnimatedValue();
            }
        });
        if (mListener != null) {
            animator.addUpdateListener(mListener);
        }
        animator.start();
    }

    public float getPhaseX() {
        return mPhaseX;
    }

    public float getPhaseY() {
        return mPhaseY;
    }
}
