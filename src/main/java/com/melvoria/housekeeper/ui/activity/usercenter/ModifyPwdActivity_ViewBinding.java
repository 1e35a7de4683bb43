/*
 * Binds the reset-password screen's views to its activity. The constructor finds each required
 * view in source and stores the tip label, the phone, login-name, new-password and code inputs,
 * the send-code label and the eye icon in the activity. It then attaches debounced click handlers
 * that call the activity's captcha, visibility-toggle and reset-submit methods. unbind nulls the
 * same fields and removes the handlers, and a second call throws.
 */
package com.melvoria.housekeeper.ui.activity.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.passguard.PassGuardEdit;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.view.ClearEditText;
import com.melvoria.housekeeper.view.PhoneClearEditText;

/**
 * The three View fields exist only so that unbind can reach the views that carry listeners. The
 * other bound views are reached through the target alone.
 */
public class ModifyPwdActivity_ViewBinding<T extends ModifyPwdActivity> implements Unbinder {
    protected T target;
    private View numCodeView;
    private View eyeOpenView;
    private View saveView;

    @UiThread
    public ModifyPwdActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.tipText = Utils.findRequiredViewAsType(source, R.id.tv_tip_info, "field 'mTvTipInfo'", TextView.class);
        // The phone input is looked up as PhoneClearEditText. If the layout holds a different
        // widget type under et_phone_num, binding fails with an exception here.
        target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'mEtPhoneNum'", PhoneClearEditText.class);
        target.loginNameEdit = Utils.findRequiredViewAsType(source, R.id.et_login_name, "field 'etLoginName'", ClearEditText.class);
        target.newPwdEdit = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'mEtNewPwd'", PassGuardEdit.class);
        target.authCodeEdit = Utils.findRequiredViewAsType(source, R.id.et_auth_code, "field 'mEtAuthCode'", EditText.class);
        View view;
        // The view is fetched untyped first because the same object must both get a listener and
        // be cast into the activity's field.
        view = Utils.findRequiredView(source, R.id.tv_num_code, "field 'mTvNumCode' and method 'onGetNumCodeClick'");
        target.sendCodeButton = Utils.castView(view, R.id.tv_num_code, "field 'mTvNumCode'", TextView.class);
        numCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.verifyCaptcha();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_eye_open, "field 'mIvOpen' and method 'onEyeOpenClick'");
        target.eyeIcon = Utils.castView(view, R.id.iv_eye_open, "field 'mIvOpen'", ImageView.class);
        eyeOpenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.togglePasswordVisibility();
            }
        });
        // Saving triggers the reset-submit method. This button has no field in the activity.
        view = Utils.findRequiredView(source, R.id.btn_save, "method 'onSaveClick'");
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.submitResetPassword();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // If target is already null, unbind has run before, and the exception stops any listener
        // from being cleared twice.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tipText = null;
        target.phoneEdit = null;
        target.loginNameEdit = null;
        target.newPwdEdit = null;
        target.authCodeEdit = null;
        target.sendCodeButton = null;
        target.eyeIcon = null;

        // The listeners capture the activity, so removing them lets the activity be freed even if
        // the views outlive it.
        numCodeView.setOnClickListener(null);
        numCodeView = null;
        eyeOpenView.setOnClickListener(null);
        eyeOpenView = null;
        saveView.setOnClickListener(null);
        saveView = null;

        this.target = null;
    }
}
