/*
 * Puts two login modes on one screen. showPasswordMode shows the rows for one mode, hides the
 * other's and relabels the hints; login() then reads the passwordMode flag to pick the fields and
 * the presenter call. XActivity obtains the presenter through createPresenter, and the presenter
 * answers through the public methods openUserList, onCodeSent, showVersionUpdate and showLoading.
 * On start the screen opens in password mode and asks for a version check with the platform
 * "android" and the installed version name. Both logins require the agreement checkbox and send
 * the device model.
 */
package com.melvoria.housekeeper.ui.activity.usercenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.blankj.utilcode.util.AppUtils;
import com.kongzue.dialog.v3.MessageDialog;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.entities.LoginEntity;
import com.melvoria.housekeeper.mvp.model.entities.VersionInfoEntity;
import com.melvoria.housekeeper.mvp.presenter.LoginPresenter;
import com.melvoria.housekeeper.ui.activity.home.WebActivity;
import com.melvoria.housekeeper.utils.ActivityLauncher;
import com.melvoria.housekeeper.utils.PreferenceStore;
import com.melvoria.housekeeper.utils.ToastHelper;
import com.melvoria.housekeeper.view.ClearEditText;
import com.melvoria.housekeeper.view.ClearPwdEditText;
import com.melvoria.housekeeper.view.CodeCountDownTimer;
import com.melvoria.housekeeper.view.UpdateDialog;

import java.util.ArrayList;
import java.util.HashMap;

import app.common.AppConfig;

/**
 * Login by account and password, or by phone and SMS code. A successful login lists the merchant
 * accounts it may act as; UsersActivity lets the user pick one.
 */
public class LoginActivity extends XActivity<LoginPresenter> {

    TextView tvIpSet;
    RelativeLayout rlCode;
    ClearEditText mEtPhone;
    EditText mEtCode;
    LinearLayout llChangePwd;
    RelativeLayout rlPwd;
    ClearEditText mEtUserName;
    ClearPwdEditText mEtPwd;
    Button mBtnLogin;
    ImageView mIvOpen;
    TextView mTvNumCode;
    TextView tvLoginPwd;
    TextView tvHintAcc;
    TextView tvHintPwd;
    CheckBox cbAgree;

    /** Password login when true, SMS-code login when false. */
    private boolean passwordMode = true;
    /**
     * True while the password field shows plain text. It starts false, matching a masked field,
     * and only the eye icon flips it.
     */
    private boolean passwordShown;
    /**
     * Null until the first code is sent; each onCodeSent replaces it with a new timer.
     */
    private CodeCountDownTimer countDownTimer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The mode is set before anything else, so every row's visibility is decided by code
        // rather than left to the layout.
        showPasswordMode(true);
        getPresenter().checkAppVersion("android", AppUtils.getAppVersionName());
    }

    /**
     * Password mode shows the password row and the change-password area and hides the code row and
     * the link back to password login; code mode shows the opposite set. The two hint labels
     * switch between account/password and phone/code to match.
     */
    private void showPasswordMode(boolean password) {
        passwordMode = password;
        rlPwd.setVisibility(password ? View.VISIBLE : View.GONE);
        llChangePwd.setVisibility(password ? View.VISIBLE : View.GONE);
        rlCode.setVisibility(password ? View.GONE : View.VISIBLE);
        tvLoginPwd.setVisibility(password ? View.GONE : View.VISIBLE);
        tvHintAcc.setText(password ? "账号" : "手机号");
        tvHintPwd.setText(password ? "密码" : "验证码");
    }

    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_login) {
            login();
        } else if (id == R.id.tv_login_code) {
            showPasswordMode(false);
        } else if (id == R.id.tv_login_pwd) {
            showPasswordMode(true);
        } else if (id == R.id.tv_num_code) {
            // This reads the code-mode phone field and only rejects an empty value after trimming;
            // the number's format is left to the server.
            String phone = mEtPhone.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                ToastHelper.showShort("请输入手机号");
                return;
            }
            getPresenter().sendLoginSms(phone);
        } else if (id == R.id.iv_eye_open) {
            passwordShown = !passwordShown;
            // HideReturnsTransformationMethod shows the characters as typed, and
            // PasswordTransformationMethod masks them again.
            mEtPwd.setTransformationMethod(passwordShown ? HideReturnsTransformationMethod.getInstance()
                    : PasswordTransformationMethod.getInstance());
            // Puts the cursor back at the end of the text after the transformation changes.
            mEtPwd.setSelection(mEtPwd.getText().length());
        } else if (id == R.id.tv_reset_pwd) {
            ActivityLauncher.startActivity(this, ConfirmPwdActivity.class);
        } else if (id == R.id.tv_login_protocol) {
            // WebActivity receives the protocol page as the "url" extra and its title as the
            // "name" extra.
            HashMap<String, String> params = new HashMap<>();
            params.put("url", "http://docs.example/docs/registration-service.html");
            params.put("name", "《邮易付管家注册及服务协议》");
            ActivityLauncher.startActivityWithExtras(this, WebActivity.class, params);
        } else if (id == R.id.tv_ip_set) {
            // Only shows the configured server address; nothing here lets the user change it.
            MessageDialog.show(this, "服务地址", AppConfig.getNetAddress().serverUrl, "确定");
        }
    }

    private void login() {
        // The agreement check comes first and applies to both modes.
        if (!cbAgree.isChecked()) {
            ToastHelper.showShort("请先阅读并同意服务协议");
            return;
        }
        // Only the fields of the current mode are read; anything typed in the hidden mode's fields
        // is ignored.
        if (passwordMode) {
            String username = mEtUserName.getText().toString().trim();
            // The password is not trimmed, unlike the username, so leading and trailing spaces
            // count as part of it.
            String password = mEtPwd.getText().toString();
            if (TextUtils.isEmpty(username)) {
                ToastHelper.showShort("请输入账号");
                return;
            }
            if (TextUtils.isEmpty(password)) {
                ToastHelper.showShort("请输入密码");
                return;
            }
            // Build.MODEL, the device model string, goes along as the third argument in both login
            // calls.
            getPresenter().loginByPassword(username, password, Build.MODEL);
        } else {
            String phone = mEtPhone.getText().toString().trim();
            String code = mEtCode.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                ToastHelper.showShort("请输入手机号");
                return;
            }
            if (TextUtils.isEmpty(code)) {
                ToastHelper.showShort("请输入验证码");
                return;
            }
            getPresenter().loginByPhone(phone, code, Build.MODEL);
        }
    }

    /**
     * The cancelable argument is ignored; this always forwards to the no-argument showLoading.
     */
    public void showLoading(boolean cancelable) {
        showLoading();
    }

    /**
     * The accounts of this login are kept for UsersActivity, which picks one (by itself when there
     * is only one).
     */
    public void openUserList(ArrayList<LoginEntity.DataBean> users) {
        // The list is passed through PreferenceStore under "LOGIN_DATA_LIST", not through the
        // intent, so it has to be written before UsersActivity starts.
        PreferenceStore.putSerializable("LOGIN_DATA_LIST", users);
        ActivityLauncher.startActivity(this, UsersActivity.class);
    }

    public void onCodeSent() {
        ToastHelper.showShort("验证码已发送");
        // The countdown runs on the send-code text for 60000 ms with 1000 ms ticks.
        countDownTimer = new CodeCountDownTimer(mTvNumCode, 60000, 1000);
        countDownTimer.start();
    }

    /**
     * The update dialog shows when the server asks for an alert or an update.
     */
    public void showVersionUpdate(VersionInfoEntity.DataBean info) {
        // Nothing happens when info is null or neither flag equals 1. For example, isAlert 1 with
        // isUpdate 0 shows the dialog with its boolean argument false, while isUpdate 1 passes
        // true.
        if (info == null || (info.getIsAlert() != 1 && info.getIsUpdate() != 1)) {
            return;
        }
        UpdateDialog dialog = new UpdateDialog(this, info.getAppUpdateDesr(), "V" + info.getAppVersion(),
                info.getIsUpdate() == 1);
        // The update button opens the download URL with ACTION_VIEW, leaving the download to
        // whichever app handles the link.
        dialog.setOnUpdateListener(() -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.getAppDownloadUrl()))));
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        // The countdown is cancelled before super.onDestroy, so it stops ticking on the code text
        // of a closing screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
