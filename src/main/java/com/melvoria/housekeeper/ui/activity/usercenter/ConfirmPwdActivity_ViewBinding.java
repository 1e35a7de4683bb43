/*
 * Binds a ConfirmPwdActivity to its layout, filling seven view fields of the activity by id, among
 * them the code, new-password, phone and login-name inputs. Clicks on the code text and on the
 * confirm button both go to target.onClick(v), with the clicked view passed as v. The eye icon
 * calls onEyeOpenClick(). unbind() clears the fields, detaches the three listeners and throws if
 * run twice.
 */
package com.melvoria.housekeeper.ui.activity.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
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

public class ConfirmPwdActivity_ViewBinding<T extends ConfirmPwdActivity> implements Unbinder {
    protected T target;

    private View viewNumCode;

    private View viewConfirmPwd;

    private View viewEyeOpen;

    @UiThread
    public ConfirmPwdActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Looked up as a View first because it serves both as the mTvNumCode field and as a click
        // target; a layout view that is not a TextView fails at the cast below.
        view = Utils.findRequiredView(source, R.id.tv_num_code, "field 'mTvNumCode' and method 'onClick'");
        target.mTvNumCode = Utils.castView(view, R.id.tv_num_code, "field 'mTvNumCode'", TextView.class);
        viewNumCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // v is the clicked view, here the code text, because this shared handler also
                // receives clicks on the confirm button.
                target.onClick(v);
            }
        });
        target.mEtNumCode = Utils.findRequiredViewAsType(source, R.id.et_num_code, "field 'mEtNumCode'", EditText.class);
        target.mEtNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'mEtNewPwd'", PassGuardEdit.class);
        // The phone and login-name inputs use the app's PhoneClearEditText and ClearEditText
        // types, so the layout views must be those classes or subclasses, or the typed lookup
        // fails.
        target.mEtPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'mEtPhoneNum'", PhoneClearEditText.class);
        target.etLoginName = Utils.findRequiredViewAsType(source, R.id.et_login_name, "field 'etLoginName'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.btn_confirm_pwd, "field 'btn_confirm_pwd' and method 'onClick'");
        target.btn_confirm_pwd = Utils.castView(view, R.id.btn_confirm_pwd, "field 'btn_confirm_pwd'", Button.class);
        viewConfirmPwd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_eye_open, "field 'mIvOpen' and method 'onEyeOpenClick'");
        target.mIvOpen = Utils.castView(view, R.id.iv_eye_open, "field 'mIvOpen'", ImageView.class);
        viewEyeOpen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEyeOpenClick();
            }
        });
    }


    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mTvNumCode = null;
        target.mEtNumCode = null;
        target.mEtNewPwd = null;
        target.mEtPhoneNum = null;
        target.etLoginName = null;
        target.btn_confirm_pwd = null;
        target.mIvOpen = null;

        // All three stored views lose their listeners before target is cleared.
        viewNumCode.setOnClickListener(null);
        viewNumCode = null;
        viewConfirmPwd.setOnClickListener(null);
        viewConfirmPwd = null;
        viewEyeOpen.setOnClickListener(null);
        viewEyeOpen = null;

        this.target = null;
    }
}
