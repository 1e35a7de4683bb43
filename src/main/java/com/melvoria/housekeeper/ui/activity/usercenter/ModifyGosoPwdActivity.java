/*
 * Lets a user change a six-digit merchant management password after verifying by SMS code.
 * initView fills the login name from a stored encrypted preference, sets up the PassGuard number
 * keyboard, attaches both presenters and builds the captcha popup, and showPhoneNumber fills the
 * phone field when it is called back. Tapping the send-code view opens the captcha. A passed
 * captcha sends the SMS request, and showCodeSent then starts the 60-second countdown. Tapping
 * save validates the fields in order and submits them, which ends in showSubmitSuccess closing the
 * screen or in a toast from showSubmitError.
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

import com.luozm.captcha.Captcha;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.base.BaseActivity;
import com.melvoria.housekeeper.mvp.presenter.ManagerPresenter;
import com.melvoria.housekeeper.mvp.presenter.UserDataPresenter;
import com.melvoria.housekeeper.utils.PreferenceStore;
import com.melvoria.housekeeper.utils.ToastHelper;
import com.melvoria.housekeeper.view.CaptchaPopup;
import com.melvoria.housekeeper.view.ClearEditText;
import com.melvoria.housekeeper.view.CodeCountDownTimer;

import crypto.CryptoUtils;

import app.common.AppConfig;

import contract.ContactContract;
import contract.SimpleActionContract;

public class ModifyGosoPwdActivity extends BaseActivity implements ContactContract.View2, SimpleActionContract.View2 {
   TextView tipText;
    TextView sendCodeButton;
    ClearEditText loginNameEdit;
    EditText phoneEdit;
    PassGuardEdit newPwdEdit;
    EditText authCodeEdit;
    ImageView eyeIcon;
    private View eyeButton;
    private View saveButton;
    private ManagerPresenter managerPresenter = new ManagerPresenter();
    private UserDataPresenter userDataPresenter = new UserDataPresenter();

    private CodeCountDownTimer codeTimer;
    private boolean passwordVisible = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_goso_pwd;
    }

    static {
        // Loads the PassGuard native library once, when the class is first initialized, so it is
        // present before newPwdEdit is configured in initView; a missing library throws
        // UnsatisfiedLinkError here.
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
        // eyeIcon and eyeButton are the same view, so the click target is also the image whose
        // resource togglePasswordVisibility swaps.
        eyeButton=findViewById(R.id.iv_eye_open);
        saveButton=findViewById(R.id.btn_save);
        sendCodeButton.setOnClickListener(view -> verifyCaptcha());
        eyeButton.setOnClickListener(view -> togglePasswordVisibility());
        saveButton.setOnClickListener(view -> submitNewPassword());
    }

    @Override
    protected void initView() {
        // Bound to the send-code view with 60000 ms in total and a 1000 ms tick, which gives 60
        // ticks. It reads sendCodeButton, so bindUI must have assigned it first.
        codeTimer = new  CodeCountDownTimer(sendCodeButton, 60000, 1000);
        String str=(String) PreferenceStore.getPreference(AppConfig.userNameKey,"");
        // The username is kept 3DES-CBC encrypted in preferences, and an absent entry yields the
        // empty default, which is passed to decrypt as is.
        String str2 =CryptoUtils.decrypt3DesCbc(str,"YOUR_USERNAME_CIPHER_KEY");
        loginNameEdit.setText(str2);

        SpannableStringBuilder spn = new  SpannableStringBuilder(tipText.getText().toString());
        // Colors only the first character red, so the layout's tip text must be at least one
        // character long or setSpan throws.
        spn.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tipText.setText(spn);
        newPwdEdit.setEccKey("YOUR_PASSGUARD_ECC_KEY");
        newPwdEdit.setLicense("YOUR_PASSGUARD_LICENSE");
        newPwdEdit.setEncrypt(false);
        newPwdEdit.setNO_OFF(true);
        newPwdEdit.setButtonPress(true);
        // A number pad only, which fits the exact six-digit rule in submitNewPassword.
        newPwdEdit.useNumberPad(true);
        newPwdEdit.initPassGuardKeyBoard();
        newPwdEdit.needKeyVibration(true);
        managerPresenter.attachView(this);
        userDataPresenter.attachView(this);
        // Both views are attached before loadData, so any callback it triggers, such as
        // showPhoneNumber, can reach this activity.
        userDataPresenter.loadData();
        // The popup is built once here; verifyCaptcha relies on this, since captcha stays null
        // until initView runs.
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

    /**
     * Sends nothing itself. The SMS request only goes out from onAccess once the captcha is
     * passed.
     */
    void verifyCaptcha() {
        captcha.showPopupWindow();
    }

    void togglePasswordVisibility() {
        passwordVisible = !passwordVisible;
        eyeIcon.setImageResource(passwordVisible ? R.mipmap.icon_eye_open:R.mipmap.icon_eye_closed);

    }

    void submitNewPassword() {
        String newPassword = newPwdEdit.getText().toString();
        String phoneNum = phoneEdit.getText().toString().trim();
        String loginName = loginNameEdit.getText().toString().trim();
        String authCode = authCodeEdit.getText().toString().trim();
        // Checks run in order and stop at the first failure. With both the password and the phone
        // empty, only the password message shows. The password is read untrimmed, unlike the other
        // fields.
        if (TextUtils.isEmpty(newPassword)) {
            ToastHelper.showShort("新密码不能为空");
            return;
        }
        // Uses the PassGuard length rather than the text, and only exactly 6 passes: 5 or 7
        // entered digits are both rejected.
        if(newPwdEdit.getLength() != 6){
            ToastHelper.showShort("请输入6位数字");
            return;
        }
        if (TextUtils.isEmpty(phoneNum)) {
            ToastHelper.showShort("请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(loginName)) {
            ToastHelper.showShort("登录名不能为空");
            return;
        }
        if (TextUtils.isEmpty(authCode)) {
            ToastHelper.showShort("验证码不能为空");
            return;
        }
        // The result comes back through showSubmitSuccess or showSubmitError.
        managerPresenter.submitContact(phoneNum,authCode,loginName,newPassword);
    }

    private void sendSmsCode() {
        String phoneNum = phoneEdit.getText().toString().trim();
        // An empty phone stops the request before the presenter is called, so neither the request
        // nor the countdown happens.
        if (TextUtils.isEmpty(phoneNum)) {
            ToastHelper.showShort("请输入正确的手机号");
            return;
        }
        managerPresenter.sendCode(phoneNum);
    }
    @Override
    public void showPhoneNumber(String msg) {
        phoneEdit.setText(msg);
    }

    @Override
    public void showSubmitSuccess() {
        ToastHelper.showShort("商户管理密码修改成功!");
        finish();
    }

    @Override
    public void showSubmitError(String msg) {
        ToastHelper.showShort(msg);
    }

    @Override
    public void showCodeSent() {
        // The countdown starts only here, once the send is reported, not when the button is
        // tapped.
        codeTimer.start();
        ToastHelper.showShort("短信验证码发送成功!");
    }

    @Override
    public void showError(String msg) {
        ToastHelper.showShort(msg);
    }
}
