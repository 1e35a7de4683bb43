/*
 * Adds a receipt e-mail address that must be confirmed with a verification code. Tapping the
 * get-code view checks that the address is non-empty and well formed, then asks the presenter to
 * send a code; showCodeSent toasts and starts a 60-second countdown on that same view. Confirm
 * checks the address, the code and the address format again before passing both to the presenter.
 * showAddSuccess sets RESULT_OK and closes the screen, after which the e-mail list screen
 * refreshes.
 */
package com.melvoria.housekeeper.ui.activity.home;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.presenter.ReceiptEmailAddPresenter;
import com.melvoria.housekeeper.utils.BankCardUtils;
import com.melvoria.housekeeper.utils.ToastHelper;
import com.melvoria.housekeeper.view.CodeCountDownTimer;

/**
 * 添加邮箱页面
 */
public class ReceiptEmailAddActivity extends XActivity<ReceiptEmailAddPresenter> {

    EditText emailEditText;
    EditText codeEditText;
    TextView mSendCodeBtn;
    private View mTvGetCode;
    private View mBtnConfirm;

    CodeCountDownTimer countDownTimer;

    @Override
    public void bindUI(View rootView) {
        emailEditText = (EditText) findViewById(R.id.et_email);
        codeEditText = (EditText) findViewById(R.id.et_code);
        // mSendCodeBtn and mTvGetCode are the same view: one is typed as TextView for the
        // countdown timer, the other carries the click listener.
        mSendCodeBtn = (TextView) findViewById(R.id.tv_get_code);
        mTvGetCode = findViewById(R.id.tv_get_code);
        mBtnConfirm = findViewById(R.id.btn_confirm);
        mTvGetCode.setOnClickListener(this::handleClick);
        mBtnConfirm.setOnClickListener(this::handleClick);
    }

    /**
     * Routes both bound clicks by view id; any other id falls through and does nothing.
     */
    void handleClick(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                String email = emailEditText.getText().toString();
                // The empty check comes first, so an empty field shows the enter-address toast
                // rather than the format toast.
                if (TextUtils.isEmpty(email)) {
                    ToastHelper.showShort("请输入邮箱");
                    return;
                }
                if (!BankCardUtils.isValidEmail(email)) {
                    ToastHelper.showShort("请输入正确的邮箱");
                    return;
                }
                getPresenter().sendAuthCode(email);
                break;
            case R.id.btn_confirm:
                // Reuses the local declared in the first case, because all cases of a Java switch
                // share one scope.
                email = emailEditText.getText().toString();
                String verifyCode = codeEditText.getText().toString();
                if (TextUtils.isEmpty(email)) {
                    ToastHelper.showShort("请输入邮箱");
                    return;
                }
                // On confirm the code check comes before the format check, so an empty code is
                // reported even when the address is malformed.
                if (TextUtils.isEmpty(verifyCode)) {
                    ToastHelper.showShort("请输入验证码");
                    return;
                }
                if (!BankCardUtils.isValidEmail(email)) {
                    ToastHelper.showShort("请输入正确的邮箱");
                    return;
                }
                getPresenter().addEmail(email, verifyCode);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_receipt_email_add;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Needs mSendCodeBtn already bound by bindUI; the countdown lasts 60 000 ms and ticks
        // every 1 000 ms.
        countDownTimer = new CodeCountDownTimer(mSendCodeBtn, 60 * 1000L, 1000L);
    }

    public void showCodeSent() {
        ToastHelper.showShort("发送验证码成功");
        // The countdown starts only here, when the send is reported, not when the button is
        // tapped.
        countDownTimer.start();
    }

    public void showAddSuccess() {
        ToastHelper.showShort("添加邮箱成功");
        // RESULT_OK tells the list screen an address was added; that screen refreshes on any
        // result.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public ReceiptEmailAddPresenter createPresenter() {
        return new ReceiptEmailAddPresenter();
    }
}
