/*
 * Lets the user change the login password. Three PassGuard inputs take the old password, the new
 * one and a repeat, and the login name is prefilled from stored preferences. Tapping save runs
 * submitChange, which checks the fields in order and passes the old and new passwords to
 * EditPwdPresenter. As ModifyPasswordContract.View2, the activity receives showError or
 * showSuccess, and success hands off to LoginRedirectTask. initView attaches the presenter to this
 * view before the user can submit.
 */
package com.melvoria.housekeeper.ui.activity.boss;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.passguard.PassGuardEdit;

import com.bigkoo.alertview.AlertView;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.base.BaseActivity;
import com.melvoria.housekeeper.mvp.presenter.EditPwdPresenter;
import com.melvoria.housekeeper.utils.PreferenceStore;
import com.melvoria.housekeeper.utils.ToastHelper;
import com.melvoria.housekeeper.utils.CardNumberFormatter;
import com.melvoria.housekeeper.view.ClearEditText;
import com.melvoria.housekeeper.view.ClearPwdEditText;

import crypto.CryptoUtils;

import app.common.AppConfig;

import contract.ModifyPasswordContract;

//修改密码页
public class EditPwdActivity extends BaseActivity implements ModifyPasswordContract.View2 {
    static {
        // Loads the native library that PassGuardEdit uses; the static block runs once, when the
        // class loads and before any input exists.
        System.loadLibrary("PassGuard");
    }

    TextView tipInfo;
    ClearEditText loginNameInput;
    ClearPwdEditText oldPwdInput;
    ClearPwdEditText newPwdInput;
    ClearPwdEditText reviewPwdInput;
    ImageView newEyeIcon;
    ImageView reviewEyeIcon;
    private View backView;
    private View newEyeView;
    private View reviewEyeView;
    private View saveButton;

    /**
     * Flags for the eye toggles on the new and repeated password fields; both start off.
     */
    private boolean newPwdVisible = false;
    private boolean reviewPwdVisible = false;

    /**
     * Holds the login name after initView decrypts it; it only feeds the formatted text of the
     * login field.
     */
    private String encryptedPwd;
    private EditPwdPresenter presenter = new EditPwdPresenter();

    /**
     * 通过原密码和新密码修改密码
     *
     * @param oldPassword
     * @param newPassword
     */
    private void resetPassword(String oldPassword, String newPassword) {
        // Returns nothing; the outcome reaches this class through its View2 callbacks, showError
        // and showSuccess.
        presenter.modifyPassword(oldPassword, newPassword);
    }

    //初始化密码键盘
    private void initPassGuardInputs() {
        // The same ECC key, license and keyboard settings are applied to each of the three inputs
        // in turn.
        String eccKey = "YOUR_PASSGUARD_ECC_KEY";
        oldPwdInput.setEccKey(eccKey);
        PassGuardEdit.setLicense("YOUR_PASSGUARD_LICENSE");
        //初始化为不加密模式
        oldPwdInput.setEncrypt(false);
        PassGuardEdit.setNO_OFF(true);
        //是否使用按键放大
        oldPwdInput.setButtonPress(true);
        //设置软键盘
        oldPwdInput.initPassGuardKeyBoard();
        //设置按键震动
        oldPwdInput.needKeyVibration(true);

        newPwdInput.setEccKey(eccKey);
        PassGuardEdit.setLicense("YOUR_PASSGUARD_LICENSE");
        //初始化为不加密模式
        newPwdInput.setEncrypt(false);
        PassGuardEdit.setNO_OFF(true);
        //是否使用按键放大
        newPwdInput.setButtonPress(true);
        //设置软键盘
        newPwdInput.initPassGuardKeyBoard();
        //设置按键震动
        newPwdInput.needKeyVibration(true);

        reviewPwdInput.setEccKey(eccKey);
        PassGuardEdit.setLicense("YOUR_PASSGUARD_LICENSE");
        //初始化为不加密模式
        reviewPwdInput.setEncrypt(false);
        PassGuardEdit.setNO_OFF(true);
        //是否使用按键放大
        reviewPwdInput.setButtonPress(true);
        //设置软键盘
        reviewPwdInput.initPassGuardKeyBoard();
        //设置按键震动
        reviewPwdInput.needKeyVibration(true);
    }

    void onEyeClick(View view) {
        // One handler serves all four clickable views and branches on the id of the clicked view.
        switch (view.getId()) {
            case R.id.btn_save:
                submitChange();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_new_eye_open:
                // Each eye tap flips its flag and swaps the icon to match: open when true, closed
                // when false.
                newPwdVisible = !newPwdVisible;
                newEyeIcon.setImageResource(newPwdVisible ? R.mipmap.icon_eye_open : R.mipmap.icon_eye_closed);
                break;
            case R.id.iv_review_eye_open:
                reviewPwdVisible = !reviewPwdVisible;
                reviewEyeIcon.setImageResource(reviewPwdVisible ? R.mipmap.icon_eye_open : R.mipmap.icon_eye_closed);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_pwd;
    }

    @Override
    protected boolean isActionBarDarkStyle() {
        return true;
    }

    @Override
    public void bindUI(View rootView) {
        tipInfo = (TextView) findViewById(R.id.tv_tip_info);
        loginNameInput = (ClearEditText) findViewById(R.id.et_login_name);
        oldPwdInput = (ClearPwdEditText) findViewById(R.id.et_old_pwd);
        newPwdInput = (ClearPwdEditText) findViewById(R.id.et_new_pwd);
        reviewPwdInput = (ClearPwdEditText) findViewById(R.id.et_review_pwd);
        newEyeIcon = (ImageView) findViewById(R.id.iv_new_eye_open);
        reviewEyeIcon = (ImageView) findViewById(R.id.iv_review_eye_open);
        backView = findViewById(R.id.iv_back);
        newEyeView = findViewById(R.id.iv_new_eye_open);
        reviewEyeView = findViewById(R.id.iv_review_eye_open);
        saveButton = findViewById(R.id.btn_save);
        backView.setOnClickListener(v -> onEyeClick(v));
        newEyeView.setOnClickListener(v -> onEyeClick(v));
        reviewEyeView.setOnClickListener(v -> onEyeClick(v));
        saveButton.setOnClickListener(v -> onEyeClick(v));
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        // Attaching first makes the presenter's callbacks reach this view on any later submit.
        presenter.attachView(this);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(tipInfo.getText().toString());
        // Colours only the first character of the tip red; the span ends at 1, so the tip text
        // must not be empty.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tipInfo.setText(spannableStringBuilder);
        initPassGuardInputs();
        // Reads the stored login name, with "" as the fallback, then decrypts it with 3DES in CBC
        // mode.
        String e = (String) PreferenceStore.getPreference(AppConfig.userNameKey, "");
        encryptedPwd = CryptoUtils.decrypt3DesCbc(e, "YOUR_DATA_KEY");
        // Shows the decrypted name in phone-number format.
        loginNameInput.setText(CardNumberFormatter.formatPhone(encryptedPwd));
    }

    @Override
    public void showError(String message) {
        ToastHelper.showShort(message);
    }

    @Override
    public void showSuccess() {
        new AlertView("提示", "重置密码成功", "确定", null, null,
                this, AlertView.Style.Alert, (o, position) -> {
            // Posting the redirect with runOnUiThread keeps the launching and finishing of
            // activities on the main thread.
            runOnUiThread(new LoginRedirectTask(EditPwdActivity.this));
        }).show();
    }

    public void submitChange() {
        String loginName = loginNameInput.getText().toString();
        String oldPwd = oldPwdInput.getText().toString();
        String newPwd = newPwdInput.getText().toString();
        String reviewPwd = reviewPwdInput.getText().toString();
        // Checks run in order and stop at the first failure with a single toast: empty old, empty
        // new, empty confirmation, mismatch, then length.
        if (TextUtils.isEmpty(oldPwd)) {
            ToastHelper.showShort("旧密码不能为空");
            return;
        }
        if (TextUtils.isEmpty(newPwd)) {
            ToastHelper.showShort("新密码不能为空");
            return;
        }
        if (TextUtils.isEmpty(reviewPwd)) {
            ToastHelper.showShort("确认密码不能为空");
            return;
        }
        if (!newPwd.equals(reviewPwd)) {
            ToastHelper.showShort("两次密码输入不一致");
            return;
        }
        // Length must be 6 to 12 inclusive, as counted by the input's getLength; a five-character
        // entry is rejected and six passes.
        if (newPwdInput.getLength() < 6 || newPwdInput.getLength() > 12) {
            ToastHelper.showShort("新密码请设置在6到12位");
            return;
        }
        resetPassword(oldPwdInput.getText().toString(), newPwdInput.getText().toString());
    }
}
