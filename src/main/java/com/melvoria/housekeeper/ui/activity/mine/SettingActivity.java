/*
 * Drives the merchant settings screen through SettingPresenter. The push switch is restored from
 * preferences, and each change is saved and reported with the stored push registration id. When
 * the server refuses, both the stored value and the switch flip back. The other rows open their
 * own screens. Logout sends the stored merchant number to the presenter, and on success the app
 * returns to the login screen.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.suke.widget.SwitchButton;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.base.BaseActivity;
import com.melvoria.housekeeper.mvp.presenter.SettingPresenter;
import com.melvoria.housekeeper.ui.activity.permission.PermissionActivity;
import com.melvoria.housekeeper.ui.activity.usercenter.LoginActivity;
import com.melvoria.housekeeper.ui.activity.usercenter.ModifyGosoPwdActivity;
import com.melvoria.housekeeper.ui.activity.usercenter.ModifyPwdActivity;
import com.melvoria.housekeeper.utils.ActivityLauncher;
import com.melvoria.housekeeper.utils.ActivityLauncher2;
import com.melvoria.housekeeper.utils.PreferenceStore;
import com.melvoria.housekeeper.utils.ToastHelper;

import app.common.AppConfig;

import contract.SettingsContract;

/**
 * The merchant's settings: the push switch, the password, account, permission and voice screens,
 * and logout. The views and clicks are bound by SettingActivity_ViewBinding.
 */
public class SettingActivity extends BaseActivity implements SettingsContract.View2 {

    SwitchButton mSwitchButton;
    TextView tv_modify_pwd;
    TextView tv_modify_sogo_pwd;
    TextView tv_logout_account;

    private SettingPresenter settingPresenter = new SettingPresenter();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void bindUI(View rootView) {
    }

    @Override
    protected void initView() {
        // Defaults to on when no state has been stored yet.
        mSwitchButton.setChecked((boolean) PreferenceStore.getPreference(AppConfig.switchStateKey, true));
        // The presenter must be attached before the switch listener or a logout can call it.
        settingPresenter.attachView(this);
    }

    /** The push switch: the state is kept locally and the push registration reports it. */
    @Override
    protected void initListener() {
        mSwitchButton.setOnCheckedChangeListener((SwitchButton view, boolean isChecked) -> {
            // The new state is saved before the report, so showAvatarUpdated can read it and flip
            // it on a refusal.
            PreferenceStore.putPreference(AppConfig.switchStateKey, isChecked);
            // Sends only the stored registration id, or an empty string when none has been stored.
            settingPresenter.updateAvatar((String) PreferenceStore.getPreference("reg_id", ""));
        });
    }

    void onSettingClick(View v) {
        switch (v.getId()) {
            case R.id.tv_modify_pwd:
                ActivityLauncher.startActivity(this, ModifyPwdActivity.class);
                break;
            case R.id.tv_modify_sogo_pwd:
                ActivityLauncher.startActivity(this, ModifyGosoPwdActivity.class);
                break;
            case R.id.tv_logout_account:
                ActivityLauncher.startActivity(this, LogoutActivity.class);
                break;
            case R.id.tv_reset_pay_pwd:
                ActivityLauncher.startActivity(this, ResetPayPwdActivity.class);
                break;
            case R.id.tv_permission:
                ActivityLauncher.startActivity(this, PermissionActivity.class);
                break;
            case R.id.tv_shop_voice:
                ActivityLauncher.startActivity(this, ShopVoiceActivity.class);
                break;
            case R.id.tv_voice_set:
                ActivityLauncher.startActivity(this, VoiceSetActivity.class);
                break;
        }
    }

    /** Logout is keyed by the stored merchant number; success arrives in showLogoutSuccess. */
    void onLoginOut() {
        String merchantNo = (String) PreferenceStore.getPreference(AppConfig.merchantNoKey, "");
        // An empty or missing merchant number stops here with a toast, and nothing is sent.
        if (!TextUtils.isEmpty(merchantNo)) {
            settingPresenter.updateName(merchantNo);
        } else {
            ToastHelper.showShort("退出异常商户编号不存在");
        }
    }

    /** The server refused the push state: the switch goes back without reporting again. */
    @Override
    public void showAvatarUpdated() {
        // Example: the user turns the switch off, so false is stored. On a refusal this reads
        // false, stores true and sets the switch back on.
        boolean switchState = (boolean) PreferenceStore.getPreference(AppConfig.switchStateKey, true);
        PreferenceStore.putPreference(AppConfig.switchStateKey, !switchState);
        // Removing the listener first stops setChecked from saving and reporting the state again.
        mSwitchButton.setOnCheckedChangeListener(null);
        mSwitchButton.setChecked(!switchState);
        // Re-running initListener after 300 ms attaches the same listener again.
        new Handler().postDelayed(this::initListener, 300);
    }

    @Override
    public void showLogoutSuccess() {
        // Login is started before finishOtherActivities runs, with LoginActivity named as the
        // activity to keep.
        ActivityLauncher.startActivity(this, LoginActivity.class);
        ActivityLauncher2.finishOtherActivities(LoginActivity.class);
    }

    @Override
    public void showError8(String message) {
        ToastHelper.showShort(message);
    }

    @Override
    public void showNameUpdated() {
    }

    @Override
    public void showNotifyState(boolean open) {
    }
}
