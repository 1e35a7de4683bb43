/*
 * Binds a LoginActivity to a screen that holds both username/password and phone/code inputs.
 * Fifteen view fields of the activity are filled by id, and eight clickable views all forward to
 * the single target.onClick(v), which receives the clicked view. Five of the clickable views are
 * also activity fields; the reset, protocol and code-login texts are only click targets. Each
 * clickable view is kept in a private field so unbind() can detach its listener after nulling the
 * fields; a second unbind() throws.
 */
package com.melvoria.housekeeper.ui.activity.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.view.ClearEditText;
import com.melvoria.housekeeper.view.ClearPwdEditText;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
    protected T target;

    /**
     * Eight private View fields, one per listener set in the constructor, in the same order in
     * which unbind() clears them.
     */
    private View viewIpSet;

    private View viewLogin;

    private View viewEyeOpen;

    private View viewNumCode;

    private View viewLoginPwd;

    private View viewResetPwd;

    private View viewLoginProtocol;

    private View viewLoginCode;

    @UiThread
    public LoginActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Every handler here forwards to onClick(v) with the clicked view, so the handlers differ
        // only in the view they are attached to.
        view = Utils.findRequiredView(source, R.id.tv_ip_set, "field 'tvIpSet' and method 'onClick'");
        target.tvIpSet = Utils.castView(view, R.id.tv_ip_set, "field 'tvIpSet'", TextView.class);
        viewIpSet = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rlCode = Utils.findRequiredViewAsType(source, R.id.rl_code, "field 'rlCode'", RelativeLayout.class);
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", ClearEditText.class);
        // mEtCode accepts any EditText, while mEtPhone above needs a ClearEditText or a subclass.
        target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_auth_code, "field 'mEtCode'", EditText.class);
        target.llChangePwd = Utils.findRequiredViewAsType(source, R.id.ll_change_pwd, "field 'llChangePwd'", LinearLayout.class);
        target.rlPwd = Utils.findRequiredViewAsType(source, R.id.rl_pwd, "field 'rlPwd'", RelativeLayout.class);
        target.mEtUserName = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'mEtUserName'", ClearEditText.class);
        // mEtPwd is typed as ClearPwdEditText, unlike the PassGuardEdit password inputs of the
        // password-change bindings.
        target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", ClearPwdEditText.class);
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onClick'");
        target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
        viewLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Here the eye icon goes to onClick, while ConfirmPwdActivity gives the same iv_eye_open
        // id its own onEyeOpenClick handler.
        view = Utils.findRequiredView(source, R.id.iv_eye_open, "field 'mIvOpen' and method 'onClick'");
        target.mIvOpen = Utils.castView(view, R.id.iv_eye_open, "field 'mIvOpen'", ImageView.class);
        viewEyeOpen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // tv_num_code is another id shared with ConfirmPwdActivity. Each binding looks it up in
        // its own source view, so the two do not interfere.
        view = Utils.findRequiredView(source, R.id.tv_num_code, "field 'mTvNumCode' and method 'onClick'");
        target.mTvNumCode = Utils.castView(view, R.id.tv_num_code, "field 'mTvNumCode'", TextView.class);
        viewNumCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_pwd, "field 'tvLoginPwd' and method 'onClick'");
        target.tvLoginPwd = Utils.castView(view, R.id.tv_login_pwd, "field 'tvLoginPwd'", TextView.class);
        viewLoginPwd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvHintAcc = Utils.findRequiredViewAsType(source, R.id.tv_hint_acc, "field 'tvHintAcc'", TextView.class);
        target.tvHintPwd = Utils.findRequiredViewAsType(source, R.id.tv_hint_pwd, "field 'tvHintPwd'", TextView.class);
        // cbAgree is bound as a field only; this binding sets no listener on it.
        target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
        // These last three views have no activity field: the description names only a method, so
        // the private field is their sole reference.
        view = Utils.findRequiredView(source, R.id.tv_reset_pwd, "method 'onClick'");
        viewResetPwd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_protocol, "method 'onClick'");
        viewLoginProtocol = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_code, "method 'onClick'");
        viewLoginCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }


    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.tvIpSet = null;
        target.rlCode = null;
        target.mEtPhone = null;
        target.mEtCode = null;
        target.llChangePwd = null;
        target.rlPwd = null;
        target.mEtUserName = null;
        target.mEtPwd = null;
        target.mBtnLogin = null;
        target.mIvOpen = null;
        target.mTvNumCode = null;
        target.tvLoginPwd = null;
        target.tvHintAcc = null;
        target.tvHintPwd = null;
        target.cbAgree = null;

        // Listeners are removed from all eight stored views. Each anonymous handler holds target,
        // so a view left with one would keep the activity reachable.
        viewIpSet.setOnClickListener(null);
        viewIpSet = null;
        viewLogin.setOnClickListener(null);
        viewLogin = null;
        viewEyeOpen.setOnClickListener(null);
        viewEyeOpen = null;
        viewNumCode.setOnClickListener(null);
        viewNumCode = null;
        viewLoginPwd.setOnClickListener(null);
        viewLoginPwd = null;
        viewResetPwd.setOnClickListener(null);
        viewResetPwd = null;
        viewLoginProtocol.setOnClickListener(null);
        viewLoginProtocol = null;
        viewLoginCode.setOnClickListener(null);
        viewLoginCode = null;

        // Clearing target last makes any later unbind() hit the guard above.
        this.target = null;
    }
}
