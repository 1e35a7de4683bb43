/*
 * Connects a password-change screen's layout to its activity by looking up required views under
 * source and storing them in the activity's fields. It also routes three clicks into the activity:
 * requesting a code, showing or hiding the password, and saving. Views that receive listeners are
 * also kept here, so unbind can detach them. The constructor must run before the activity reads
 * those fields, and unbind may run only once.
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

/**
 * T is the activity whose package-visible view fields are filled. Only views given a listener are
 * also kept as fields here, because those are the ones unbind has to detach.
 */
public class ModifyGosoPwdActivity_ViewBinding<T extends ModifyGosoPwdActivity> implements Unbinder {
    protected T target;
    private View numCodeView;
    private View eyeOpenView;
    private View saveView;

    @UiThread
    public ModifyGosoPwdActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from source or the view is of another type. The
        // quoted text only labels that error message.
        target.tipText = Utils.findRequiredViewAsType(source, R.id.tv_tip_info, "field 'mTvTipInfo'", TextView.class);
        target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'mEtPhoneNum'", EditText.class);
        target.loginNameEdit = Utils.findRequiredViewAsType(source, R.id.et_login_name, "field 'etLoginName'", ClearEditText.class);
        target.newPwdEdit = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'mEtNewPwd'", PassGuardEdit.class);
        target.authCodeEdit = Utils.findRequiredViewAsType(source, R.id.et_auth_code, "field 'mEtAuthCode'", EditText.class);
        View view;
        // This view needs both a typed field and a listener, so it is found once and then cast,
        // instead of being looked up twice.
        view = Utils.findRequiredView(source, R.id.tv_num_code, "field 'mTvNumCode' and method 'onGetNumCodeClick'");
        target.sendCodeButton = Utils.castView(view, R.id.tv_num_code, "field 'mTvNumCode'", TextView.class);
        numCodeView = view;
        // The debouncing listener drops a repeat tap that arrives before the earlier click has
        // been handled. It calls the activity through the captured final parameter, not through
        // this.target.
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
        // Save is wired for clicks only, so the activity gets no field for it.
        view = Utils.findRequiredView(source, R.id.btn_save, "method 'onSaveClick'");
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.submitNewPassword();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying to a local lets a second unbind fail fast, before any field is touched.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tipText = null;
        target.phoneEdit = null;
        target.loginNameEdit = null;
        target.newPwdEdit = null;
        target.authCodeEdit = null;
        target.sendCodeButton = null;
        target.eyeIcon = null;

        // Detaching the listeners drops the anonymous classes that hold the activity, so the views
        // stop keeping it reachable.
        numCodeView.setOnClickListener(null);
        numCodeView = null;
        eyeOpenView.setOnClickListener(null);
        eyeOpenView = null;
        saveView.setOnClickListener(null);
        saveView = null;

        this.target = null;
    }
}
