/*
 * Builds and runs property animations on one view from an AnimationConfig, and draws a ripple
 * circle over it. start turns each configured property animator into an ObjectAnimator. The
 * set-wide loop count, loop mode and duration override the per-property ones. It then plays them
 * together or in sequence through a single AnimatorSet. start also records the ripple color that
 * drawRipple reads, so drawRipple draws nothing until start has seen a ripple entry with a color.
 * setCenter supplies the circle's center, which is zero until called.
 */
package com.bytedance.adsdk.ugeno.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

import ui.util.ColorParser;

public class AnimatorRunner {
    /**
     * Created once per runner; every start call plays its animators through this same set, and
     * cancel stops it.
     */
    private AnimatorSet animatorSet;
    /**
     * Color string of the last ripple entry seen by start; while null or empty, drawRipple returns
     * at once.
     */
    private String rippleColor;
    private AnimationConfig node;
    private View view;
    /**
     * Anti-aliased and reused for every ripple draw.
     */
    Paint paint;
    /**
     * Half of the first setCenter argument; centerY holds half of the second.
     */
    private int centerX;
    private int centerY;


    public AnimatorRunner(View view, AnimationConfig animation) {
        this.view = view;
        this.node = animation;
        animatorSet = new AnimatorSet();
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    public void start() {
        List<Animator> values = new ArrayList<>();
        List<AnimationConfig.PropertyAnimator> animators = node.getAnimators();
        // A config with no animators starts nothing, and the set-level duration, delay and
        // ordering below are never applied.
        if (animators != null && animators.size() > 0) {
            for (AnimationConfig.PropertyAnimator item : animators) {
                if (item != null) {
                    ObjectAnimator animator = new ObjectAnimator();
                    animator.setDuration(item.getDuration());
                    // Config names translateX and translateY map to the View properties
                    // translationX and translationY; any other type is used unchanged as the
                    // property name, so it must match a setter on the view.
                    if (TextUtils.equals(item.getType(), "translateX")) {
                        animator.setPropertyName("translationX");
                    } else if (TextUtils.equals(item.getType(), "translateY")) {
                        animator.setPropertyName("translationY");
                    } else {
                        animator.setPropertyName(item.getType());
                    }
                    animator.setStartDelay(item.getStartDelay());
                    animator.setTarget(view);

                    // Colors are packed ARGB ints, so the from and to values are cast to int and
                    // paired with the ArgbEvaluator set below; interpolating them as plain numbers
                    // would blend the channel bytes wrongly.
                    if (TextUtils.equals(item.getType(), "backgroundColor")) {
                        animator.setIntValues((int) item.getValueFrom(), (int) item.getValueTo());
                    } else {
                        animator.setFloatValues(item.getValueFrom(), item.getValueTo());
                    }

                    // the set-wide loop count takes precedence over the per-property one
                    int loop = (int) node.getLoop();
                    // A set loop of 0 falls back to the property's own count: set 0 with property
                    // 2 repeats twice, while set 3 repeats three times whatever the property says.
                    if (loop != 0) {
                        animator.setRepeatCount(loop);
                    } else {
                        animator.setRepeatCount((int) item.getLoop());
                    }

                    if (TextUtils.equals(item.getType(), "backgroundColor")) {
                        animator.setEvaluator(new ArgbEvaluator());
                    }

                    // Same precedence as the loop count: a non-empty set-wide mode wins. Only
                    // "reverse" reverses; anything else, including null, restarts.
                    String loopMode = node.getLoopMode();
                    if (TextUtils.isEmpty(loopMode)) {
                        loopMode = item.getLoopMode();
                    }
                    if (TextUtils.equals(loopMode, "reverse")) {
                        animator.setRepeatMode(ValueAnimator.REVERSE);
                    } else {
                        animator.setRepeatMode(ValueAnimator.RESTART);
                    }
                    // An explicit values array replaces the from/to pair set above, giving a path
                    // through every listed value.
                    if (item.getValues() != null && item.getValues().length > 0) {
                        animator.setFloatValues(item.getValues());
                    }
                    // Pivot at bottom-center so rotationX turns about the bottom edge; it is
                    // posted so width and height are read after pending layout rather than now.
                    if (TextUtils.equals(item.getType(), "rotationX")) {
                        view.post(new Runnable() {
                            @Override
                            public void run() {
                                view.setPivotX(view.getWidth() / 2f);
                                view.setPivotY(view.getHeight());
                            }
                        });
                    }

                    // Only the color is kept here; the circle itself is drawn later by drawRipple.
                    if (TextUtils.equals(item.getType(), "ripple")) {
                        rippleColor = item.getRippleColor();
                    }
                    String interpolator = item.getInterpolator();

                    // A name not listed leaves the animator's default interpolator; "standard" is
                    // handled the same as "linear".
                    switch (interpolator) {
                        case "accelerate":
                            animator.setInterpolator(new AccelerateInterpolator());
                            break;
                        case "decelerate":
                            animator.setInterpolator(new DecelerateInterpolator());
                            break;
                        case "linear":
                            animator.setInterpolator(new LinearInterpolator());
                            break;
                        case "standard":
                            animator.setInterpolator(new LinearInterpolator());
                            break;
                        case "accelerateDecelerate":
                            animator.setInterpolator(new AccelerateDecelerateInterpolator());
                            break;
                    }
                    values.add(animator);
                }
            }
            // A non-zero set duration replaces every child animator's own duration; zero keeps the
            // per-property durations.
            if (node.getDuration() != 0) {
                animatorSet.setDuration(node.getDuration());
            }
            animatorSet.setStartDelay(node.getStartDelay());

            // Any other ordering, including none, plays all animators at once.
            if (TextUtils.equals(node.getOrdering(), "sequentially")) {
                animatorSet.playSequentially(values);
            } else {
                animatorSet.playTogether(values);
            }
            animatorSet.start();
        }
    }


    /**
     * Stores half of each argument: (200, 100) gives centerX 100 and centerY 50.
     */
    public void setCenter(int h, int w) {
        this.centerX = h / 2;
        this.centerY = w / 2;
    }

    /**
     * Draws a translucent circle (alpha 90 of 255) in the ripple color at the stored center,
     * scaled by the provider's ripple value; a zero ripple value or no ripple color draws nothing.
     */
    public void drawRipple(Canvas canvas, RippleProvider rippleBean) {
        try {
            if (rippleBean.getRipple() == 0 || TextUtils.isEmpty(rippleColor)) {
                return;
            }

            int color = ColorParser.parseColorOrBlack(rippleColor);
            paint.setColor(color);
            paint.setAlpha(90);
            // The parent must be a ViewGroup; turning on clip children makes it clip this view's
            // drawing, and so the circle, to the view's bounds.
            ViewGroup parent = (ViewGroup) view.getParent();
            parent.setClipChildren(true);
            // Radius is twice the smaller center coordinate times the ripple value: centerX 100,
            // centerY 50 and ripple 1 give 50 * 2 * 1 = 100.
            canvas.drawCircle(centerX, centerY, centerY <= centerX ?
                    centerY * 2 * rippleBean.getRipple() : centerX * 2 * rippleBean.getRipple(), paint);
        } catch (Throwable e) {
            e.getMessage();
        }
    }


    public void cancel() {
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }
}
