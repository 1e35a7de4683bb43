/*
 * One click handler serves both the send-code button and the confirm button. The phone number is
 * checked first for both. The code button only asks the presenter to send an SMS; confirm also
 * checks the code and the new password's length, then sends phone, code, login name and password.
 * The presenter answers through PayPasswordContract.View2: showCodeSent starts the 60-second
 * countdown, showResetSuccess closes the screen, and errors and messages become toasts. The
 * presenter is attached in initView and detached in onDestroy.
 */
package com.melvoria.housekeeper.ui.activity.usercenter;

import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.passguard.PassGuardEdit;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.base.BaseActivity;
import com.melvoria.housekeeper.mvp.presenter.ConfirmPwdPresenter;
import com.melvoria.housekeeper.utils.ToastHelper;
import com.melvoria.housekeeper.view.ClearEditText;
import com.melvoria.housekeeper.view.CodeCountDownTimer;
import com.melvoria.housekeeper.view.PhoneClearEditText;

import contract.PayPasswordContract;

/**
 * Login password reset by SMS: the phone gets a code (ConfirmPwdPresenter.loadPayPassword), then
 * phone, code, login name and the new password are sent (resetPayPassword); success goes back to
 * the login screen that opened it.
 */
public class ConfirmPwdActivity extends BaseActivity implements PayPasswordContract.View2 {

    TextView mTvNumCode;
    EditText mEtNumCode;
    PassGuardEdit mEtNewPwd;
    PhoneClearEditText mEtPhoneNum;
    ClearEditText etLoginName;
    Button btn_confirm_pwd;
    ImageView mIvOpen;

    private final ConfirmPwdPresenter presenter = new ConfirmPwdPresenter();
    /**
     * Created once in initView and restarted on every successful code send.
     */
    private CodeCountDownTimer codeTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_pwd;
    }

    @Override
    public void bindUI(View rootView) {
    }

    @Override
    protected void initView() {
        presenter.attachView(this);
        // The countdown runs on the send-code text: 60000 ms in total with a tick every 1000 ms,
        // sixty ticks.
        codeTimer = new CodeCountDownTimer(mTvNumCode, 60000, 1000);
        mEtNewPwd.setEncrypt(false);
        mEtNewPwd.initPassGuardKeyBoard();
    }

    @Override
    protected void initListener() {
    }

    public void onClick(View v) {
        String phone = mEtPhoneNum.getPhoneText();
        // An empty phone stops both actions, including a plain request for a code.
        if (TextUtils.isEmpty(phone)) {
            ToastHelper.showShort("请输入正确的手机号");
            return;
        }
        // The handler returns right after requesting the SMS. The countdown only starts when the
        // presenter calls showCodeSent, so a failed request never starts it.
        if (v.getId() == R.id.tv_num_code) {
            presenter.loadPayPassword(phone);
            return;
        }
        // Trimming drops stray spaces around the typed code before the empty check and before
        // sending.
        String code = mEtNumCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastHelper.showShort("验证码不能为空");
            return;
        }
        // The same 6 to 12 character rule as on the admin screen, read from the PassGuardEdit's
        // own length. The login name is not checked and is sent as typed, even if empty.
        if (mEtNewPwd.getLength() < 6 || mEtNewPwd.getLength() > 12) {
            ToastHelper.showShort("请输入6-12位字符密码");
            return;
        }
        // The arguments go in this order: phone, code, login name, new password.
        presenter.resetPayPassword(phone, code, etLoginName.getText().toString(), mEtNewPwd.getText().toString());
    }

    public void onEyeOpenClick() {
        // Only the variation bits decide whether the password is currently hidden. The tap flips
        // it to visible-password or password and swaps the eye icon to match.
        boolean hidden = (mEtNewPwd.getInputType() & InputType.TYPE_MASK_VARIATION) == InputType.TYPE_TEXT_VARIATION_PASSWORD;
        mEtNewPwd.setInputType(hidden ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mIvOpen.setImageResource(hidden ? R.mipmap.icon_eye_open : R.mipmap.icon_eye_closed);
    }

    @Override
    public void showResultMessage(String msg) {
        ToastHelper.showShort(msg);
    }

    @Override
    public void showCodeSent() {
        ToastHelper.showShort("发送验证码成功");
        // The same timer instance is started for every code sent.
        codeTimer.start();
    }

    @Override
    public void showError(String msg) {
        ToastHelper.showShort(msg);
    }

    @Override
    public void showResetSuccess() {
        ToastHelper.showShort("重置密码成功");
        // Closing the screen returns to the login screen that opened it.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }
}
