/*
 * Counts down on a TextView: each tick disables clicks and shows the remaining whole seconds, and
 * finishing re-enables clicks and sets the fixed prompt text again.
 */
package com.melvoria.housekeeper.view;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Description: 倒计时器
 */
public class CodeCountDownTimer extends CountDownTimer {

    private TextView textView;

    public CodeCountDownTimer(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }


    @Override
    public void onFinish() {
        textView.setText("获取验证码");
        textView.setClickable(true);

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onTick(long millisUntilFinished) {
        textView.setClickable(false);
        // Integer division truncates, so 59999 ms left shows 59.
        textView.setText(millisUntilFinished / 1000 + "s后重发");
    }

}
