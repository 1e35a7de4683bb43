/*
 * Resets a password of 6 to 12 characters after SMS verification, for the login name stored on the
 * device. initView sets up the tip text, the PassGuard keyboard and the stored login name, creates
 * ConfirmPwdPresenter, attaches both presenters and builds the captcha popup. Passing the captcha
 * sends a throttled SMS request, and showCodeSent starts the 60-second countdown. Save validates
 * the fields, then picks one of two presenter requests from the session's user type. On success, a
 * dialog leads to LoginActivity.
 */
package com.melvoria.housekeeper.ui.activity.usercenter;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.passguard.PassGuardEdit;

import com.bigkoo.alertview.AlertView;
import com.luozm.captcha.Captcha;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.base.BaseActivity;
import com.melvoria.housekeeper.mvp.presenter.ConfirmPwdPresenter;
import com.melvoria.housekeeper.mvp.presenter.UserDataPresenter;
import com.melvoria.housekeeper.utils.ActivityLauncher;
import com.melvoria.housekeeper.utils.ActivityLauncher2;
import com.melvoria.housekeeper.utils.PreferenceStore;
import com.melvoria.housekeeper.utils.ClickThrottle;
import com.melvoria.housekeeper.utils.ToastHelper;
import com.melvoria.housekeeper.view.ClearEditText;
import com.melvoria.housekeeper.view.CaptchaPopup;
import com.melvoria.housekeeper.view.PhoneClearEditText;
import com.melvoria.housekeeper.view.CodeCountDownTimer;

import crypto.CryptoUtils;

import app.common.AppConfig;
import app.common.LoginSession;

import contract.SimpleActionContract;
import contract.PayPasswordContract;

public class ModifyPwdActivity extends BaseActivity implements PayPasswordContract.View2, SimpleActionContract.View2 {
    TextView tipText;
    TextView sendCodeButton;
    ClearEditText loginNameEdit;
    PhoneClearEditText phoneEdit;
    PassGuardEdit newPwdEdit;
    EditText authCodeEdit;
    ImageView eyeIcon;
    private View eyeButton;
    private View saveButton;
    private ConfirmPwdPresenter confirmPwdPresenter;
    private UserDataPresenter userDataPresenter = new UserDataPresenter();

    private CodeCountDownTimer codeTimer;
    private boolean passwordVisible = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_pwd;
    }

    static {
        // Loads the PassGuard native library when the class initializes, before newPwdEdit is
        // configured in initView.
        System.loadLibrary("PassGuard");
    }
    @Override
    protected void initListener() {

    }

    @Override
    public void bindUI(View rootView) {
        tipText=findViewById(R.id.tv_tip_info);
        phoneEdit=findViewById(R.id.et_phone_num);
        loginNameEdit=findViewById(R.id.et_login_name);
        newPwdEdit=findViewById(R.id.et_new_pwd);
        authCodeEdit=findViewById(R.id.et_auth_code);
        sendCodeButton=findViewById(R.id.tv_num_code);
        eyeIcon=findViewById(R.id.iv_eye_open);
        saveButton=findViewById(R.id.btn_save);
        // This is the same view as eyeIcon, so clicking the image itself toggles visibility.
        eyeButton=findViewById(R.id.iv_eye_open);
        sendCodeButton.setOnClickListener(view -> verifyCaptcha());
        saveButton.setOnClickListener(view -> submitResetPassword());
        eyeButton.setOnClickListener(view -> togglePasswordVisibility());
    }

    @Override
    protected void initView() {
        // 60000 ms in 1000 ms ticks, which gives 60 ticks on the send-code view. The timer starts
        // only in showCodeSent.
        codeTimer = new  CodeCountDownTimer(sendCodeButton, 60000, 1000);
        SpannableStringBuilder spn = new  SpannableStringBuilder(tipText.getText().toString());
        // Reddens the first character only, so the tip text must be non-empty or setSpan throws.
        spn.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tipText.setText(spn);

        newPwdEdit.setEccKey("YOUR_PASSGUARD_ECC_KEY");
        newPwdEdit.setLicense("YOUR_PASSGUARD_LICENSE");
        newPwdEdit.setEncrypt(false);
        newPwdEdit.setNO_OFF(true);
        newPwdEdit.setButtonPress(true);
        // No number pad is requested here, and the length rule in submitResetPassword allows 6 to
        // 12 characters.
        newPwdEdit.initPassGuardKeyBoard();
        newPwdEdit.needKeyVibration(true);
        String str=(String) PreferenceStore.getPreference(AppConfig.userNameKey,"");
        // Decrypts the 3DES-CBC username stored at login. With no stored entry, the empty default
        // is passed in.
        String str2 =CryptoUtils.decrypt3DesCbc(str,"YOUR_USERNAME_CIPHER_KEY");
        loginNameEdit.setText(str2);
        // Created here rather than at the field, so confirmPwdPresenter is null until initView
        // runs. Both sendSmsCode and submitResetPassword call it.
        confirmPwdPresenter = new ConfirmPwdPresenter();
        confirmPwdPresenter.attachView(this);
        userDataPresenter.attachView(this);
        userDataPresenter.loadData();
        // Builds the popup once, and verifyCaptcha needs this to have run before any send-code
        // tap.
        showCaptcha();
    }

    CaptchaPopup captcha;
    private void showCaptcha() {
        captcha = new CaptchaPopup(this);
        captcha.setCaptchaListener(new Captcha.CaptchaListener() {
            // Captcha passed: request the SMS code and close the popup
            @Override
            public void onAccess(long count) {
                sendSmsCode();
                captcha.dismiss();
            }

            @Override
            public void onMaxFailed() {

            }

            @Override
            public void onFailed(int id) {

            }
        });
    }

    void verifyCaptcha() {
        captcha.showPopupWindow();
    }

    private void sendSmsCode() {
        String phoneNum = phoneEdit.getPhoneText();
        // The throttle is checked before validation, so a throttled call returns silently, with no
        // toast even when the phone is empty.
        if(!ClickThrottle.shouldAllowClick()){
            return;
        }
        if (TextUtils.isEmpty(phoneNum)) {
            ToastHelper.showShort("请输入正确的手机号");
            return;
        }
        // The SMS request goes through loadPayPassword, and showCodeSent reports its success.
        confirmPwdPresenter.loadPayPassword(phoneNum);
    }
    void togglePasswordVisibility() {
        passwordVisible = !passwordVisible;
        eyeIcon.setImageResource(passwordVisible ? R.mipmap.icon_eye_open:R.mipmap.icon_eye_closed);
    }
    void submitResetPassword() {
        String newPassword = newPwdEdit.getText().toString();
        String phoneNum = phoneEdit.getPhoneText();
        String loginName = loginNameEdit.getText().toString();
        String authCode = authCodeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(newPassword)) {
            ToastHelper.showShort("新密码不能为空");
            return;
        }
        // Accepts 6 through 12 inclusive by PassGuard length: 5 and 13 are rejected, while 6 and
        // 12 pass.
        if(newPwdEdit.getLength() < 6 || newPwdEdit.getLength() > 12){
            ToastHelper.showShort("请输入6-12位字符密码");
            return;
        }
        if (TextUtils.isEmpty(phoneNum)) {
            ToastHelper.showShort("请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(authCode)) {
            ToastHelper.showShort("验证码不能为空");
            return;
        }
        // User type "5" goes through a different request than the others
        if (TextUtils.equals(LoginSession.getLoginData().getUserType(),"5")) {
            confirmPwdPresenter.verifyPayPassword(phoneNum,authCode,loginName,newPassword);
        }else{
            // Every other type comes here, including a null one, since TextUtils.equals treats
            // null as unequal to "5".
            confirmPwdPresenter.resetPayPassword(phoneNum,authCode,loginName,newPassword);
        }
    }

    @Override
    public void showResultMessage(String msg) {
        ToastHelper.showShort(msg);
    }

    @Override
    public void showCodeSent() {
        ToastHelper.showShort("发送验证码成功");
        // Shows the toast first, then runs the 60-tick countdown on the send-code view.
        codeTimer.start();
    }

    @Override
    public void showError(String msg) {
        ToastHelper.showShort(msg);
    }

    @Override
    public void showResetSuccess() {
        // The dialog's button handler starts LoginActivity, and this screen does not call finish
        // itself.
        new AlertView("温馨提示", "重置密码成功", "确定", null, null,
                this, AlertView.Style.Alert, (o, position) -> {
            ActivityLauncher.startActivity(ModifyPwdActivity.this, LoginActivity.class);
            ActivityLauncher2.finishActivity(LoginActivity.class);
        }).show();
    }

    @Override
    public void showPhoneNumber(String msg) {
        phoneEdit.setText(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
