// Stand-in for the unserved captcha library (com.luozm.captcha): a slide captcha; the user drags a slider to the
// gap marked on the picture, a near enough release passes, misses count up to the maximum.
package com.luozm.captcha;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Random;

public class Captcha extends LinearLayout {
    private static final int MAX_PROGRESS = 100;
    private static final int TOLERANCE = 5;
    private static final int MAX_FAILED = 3;
    private final ImageView imageView;
    private final View gapView;
    private final SeekBar seekBar;
    private final TextView cancelView;
    private final Random random = new Random();
    private CaptchaListener captchaListener;
    private int target;
    private int failCount;
    private long startTime;

    public interface CaptchaListener {
        /** Passed; time is how long the user took, in ms. */
        void onAccess(long time);

        /** Missed; failCount is the number of misses so far. */
        void onFailed(int failCount);

        /** Missed too often. */
        void onMaxFailed();
    }

    public Captcha(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        FrameLayout picture = new FrameLayout(context);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        picture.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(160)));
        gapView = new View(context);
        gapView.setBackgroundColor(0x99FFFFFF);
        picture.addView(gapView, new FrameLayout.LayoutParams(dp(40), dp(40), Gravity.CENTER_VERTICAL));
        addView(picture);
        seekBar = new SeekBar(context);
        seekBar.setMax(MAX_PROGRESS);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                check(bar.getProgress());
            }
        });
        addView(seekBar);
        cancelView = new TextView(context);
        cancelView.setText("取消");
        cancelView.setTextColor(Color.GRAY);
        cancelView.setGravity(Gravity.CENTER);
        cancelView.setPadding(0, dp(10), 0, dp(10));
        addView(cancelView);
        reset(true);
    }

    public void setBitmap(int resId) {
        imageView.setImageResource(resId);
    }

    public void setCaptchaListener(CaptchaListener listener) {
        this.captchaListener = listener;
    }

    public void setOnCancelListener(View.OnClickListener listener) {
        cancelView.setOnClickListener(listener);
    }

    /** Puts the gap at a new place and the slider back at the start; clearFailed also forgets the misses. */
    public void reset(boolean clearFailed) {
        if (clearFailed) failCount = 0;
        target = 30 + random.nextInt(60);
        seekBar.setProgress(0);
        startTime = SystemClock.elapsedRealtime();
        post(() -> gapView.setTranslationX((getWidth() - gapView.getWidth()) * target / (float) MAX_PROGRESS));
    }

    private void check(int progress) {
        if (Math.abs(progress - target) <= TOLERANCE) {
            if (captchaListener != null) captchaListener.onAccess(SystemClock.elapsedRealtime() - startTime);
            return;
        }
        failCount++;
        if (failCount >= MAX_FAILED) {
            if (captchaListener != null) captchaListener.onMaxFailed();
        } else if (captchaListener != null) {
            captchaListener.onFailed(failCount);
        }
        seekBar.setProgress(0);
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
