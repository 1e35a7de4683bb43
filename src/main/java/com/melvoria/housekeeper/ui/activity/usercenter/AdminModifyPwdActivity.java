/*
 * Collects the old password and two copies of the new one in PassGuardEdit fields. It checks them
 * on the device, then passes the old and new values to the presenter. The presenter answers
 * through the LoginContract.View2 callbacks: showError shows a toast, and onLoginSuccess shows a
 * toast and closes the screen. The presenter is attached in initView and detached in onDestroy,
 * which brackets the time it holds this view. Each of the three eye icons toggles its own field
 * through the shared toggle helper.
 */
package com.melvoria.housekeeper.ui.activity.usercenter;

import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.passguard.PassGuardEdit;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.base.BaseActivity;
import com.melvoria.housekeeper.mvp.presenter.AdminModifyPwdPresenter;
import com.melvoria.housekeeper.utils.ToastHelper;

import contract.LoginContract;

/**
 * The admin's password change (from AdminSettingActivity): the old password and the new one
 * twice; AdminModifyPwdPresenter sends old and new, and success closes the screen.
 */
public class AdminModifyPwdActivity extends BaseActivity implements LoginContract.View2 {

    TextView mTvTipInfo;
    PassGuardEdit et_old_pwd;
    PassGuardEdit et_new_pwd;
    PassGuardEdit et_new_confirm_pwd;
    ImageView iv_old_eye_open;
    ImageView iv_new_eye_open;
    ImageView iv_new_confirm_eye_open;

    /**
     * The presenter is created with the activity but is only bound to this view by attachView in
     * initView.
     */
    private final AdminModifyPwdPresenter presenter = new AdminModifyPwdPresenter();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_admin_modify_pwd;
    }

    @Override
    public void bindUI(View rootView) {
    }

    @Override
    protected void initView() {
        presenter.attachView(this);
        // All three fields get the same setup, with encryption off and the PassGuard keyboard
        // initialised, before the user can type.
        for (PassGuardEdit edit : new PassGuardEdit[]{et_old_pwd, et_new_pwd, et_new_confirm_pwd}) {
            edit.setEncrypt(false);
            edit.initPassGuardKeyBoard();
        }
    }

    @Override
    protected void initListener() {
    }

    public void onOldEyeOpenClick() {
        toggle(et_old_pwd, iv_old_eye_open);
    }

    public void onNewEyeOpenClick() {
        toggle(et_new_pwd, iv_new_eye_open);
    }

    public void onNewConfirmEyeOpenClick() {
        toggle(et_new_confirm_pwd, iv_new_confirm_eye_open);
    }

    /** Shows or hides the field's text, the eye icon showing which. */
    private void toggle(PassGuardEdit edit, ImageView eye) {
        // Masking with TYPE_MASK_VARIATION keeps only the variation bits and drops the class and
        // flag bits. So the field counts as hidden exactly when its variation is
        // TYPE_TEXT_VARIATION_PASSWORD.
        boolean hidden = (edit.getInputType() & InputType.TYPE_MASK_VARIATION) == InputType.TYPE_TEXT_VARIATION_PASSWORD;
        // The whole input type is replaced, so any extra flags are dropped, leaving text class
        // plus the chosen variation. Example: a hidden field becomes VISIBLE_PASSWORD and its eye
        // shows the open icon; a second tap reverses both.
        edit.setInputType(hidden ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        eye.setImageResource(hidden ? R.mipmap.icon_eye_open : R.mipmap.icon_eye_closed);
    }

    public void onBackClick() {
        finish();
    }

    public void onSaveClick() {
        String oldPwd = et_old_pwd.getText().toString();
        String newPwd = et_new_pwd.getText().toString();
        String confirmPwd = et_new_confirm_pwd.getText().toString();
        // The old password is only checked for being empty; its length is not checked.
        if (TextUtils.isEmpty(oldPwd)) {
            ToastHelper.showShort("原密码不能为空");
            return;
        }
        // The new password's length comes from the PassGuardEdit itself and must be 6 to 12
        // inclusive: 5 or 13 characters are rejected, 6 and 12 pass. The confirmation is compared
        // only after this, so a mismatch is reported only once the length is valid.
        if (et_new_pwd.getLength() < 6 || et_new_pwd.getLength() > 12) {
            ToastHelper.showShort("请输入6-12位字符密码");
            return;
        }
        if (!TextUtils.equals(newPwd, confirmPwd)) {
            ToastHelper.showShort("两次输入的新密码不一致");
            return;
        }
        // Sends the old and new passwords; the confirmation copy stays on the device.
        presenter.login(oldPwd, newPwd);
    }

    @Override
    public void showError(String msg) {
        ToastHelper.showShort(msg);
    }

    @Override
    public void onLoginSuccess() {
        ToastHelper.showShort("密码修改成功");
        // Closing the screen after the toast returns to the screen that opened it.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching after super.onDestroy ends the presenter's hold on this view.
        presenter.detachView();
    }
}
