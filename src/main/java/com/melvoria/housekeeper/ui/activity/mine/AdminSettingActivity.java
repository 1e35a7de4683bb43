/*
 * Settings screen with the app version, password change, voice settings, a push on/off switch and
 * logout. The switch state lives in preferences. Toggling it stores the new value and sends the
 * stored "reg_id" through settingPresenter.updateAvatar. showAvatarUpdated then inverts both the
 * stored value and the switch, detaching the listener while doing so. Logout needs a stored
 * merchant number; after success the login screen opens and all other activities are finished.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.suke.widget.SwitchButton;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.base.BaseActivity;
import com.melvoria.housekeeper.mvp.presenter.SettingPresenter;
import com.melvoria.housekeeper.ui.activity.usercenter.AdminModifyPwdActivity;
import com.melvoria.housekeeper.ui.activity.usercenter.LoginActivity;
import com.melvoria.housekeeper.utils.ActivityLauncher;
import com.melvoria.housekeeper.utils.ActivityLauncher2;
import com.melvoria.housekeeper.utils.AppInfoUtils;
import com.melvoria.housekeeper.utils.PreferenceStore;
import com.melvoria.housekeeper.utils.ToastHelper;

import app.common.AppConfig;

import contract.SettingsContract;

public class AdminSettingActivity extends BaseActivity implements SettingsContract.View2 {

    private SettingPresenter settingPresenter = new SettingPresenter();

    TextView versionCodeText;
    SwitchButton switchButton;
    private View backButton;
    private View versionLayout;
    private View modifyPwdView;
    private View voiceSetView;
    private View logoutButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_admin_setting;
    }

    @Override
    protected boolean isActionBarDarkStyle() {
        return true;
    }

    @Override
    public void bindUI(View view) {

        versionCodeText = (TextView) findViewById(R.id.tv_version_code);
        switchButton = (SwitchButton) findViewById(R.id.switch_button);

        backButton = findViewById(R.id.iv_info_back);
        versionLayout = findViewById(R.id.ll_version);
        modifyPwdView = findViewById(R.id.tv_modify_pwd);
        voiceSetView = findViewById(R.id.tv_voice_set);
        logoutButton = findViewById(R.id.btn_login_out);

        backButton.setOnClickListener((View v) -> goBack());
        versionLayout.setOnClickListener((View v) -> onItemClick(v));
        modifyPwdView.setOnClickListener((View v) -> onItemClick(v));
        voiceSetView.setOnClickListener((View v) -> onItemClick(v));
        logoutButton.setOnClickListener((View v) -> logout());
    }

    @Override
    protected void initListener() {
        // The preference is written before the request, so showAvatarUpdated reads the value
        // chosen here.
        switchButton.setOnCheckedChangeListener((SwitchButton view, boolean isChecked) -> {
            //更新服务器上的当前的手机的推送状态
            PreferenceStore.putPreference(AppConfig.switchStateKey, isChecked);
            String alias = (String) PreferenceStore.getPreference("reg_id", "");
            settingPresenter.updateAvatar(alias);
        });
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initView() {
        //当前版本号
        versionCodeText.setText("V" + AppInfoUtils.getVersionName(this));
        //switchButton
        boolean switchState = (boolean) PreferenceStore.getPreference(AppConfig.switchStateKey, true);
        switchButton.setChecked(switchState);
        settingPresenter.attachView(this);
    }

    void goBack() {
        finish();
    }

    /*公共点击事件，按钮添加点击事件*/
    void onItemClick(View v) {
        switch (v.getId()) {
            case R.id.ll_version:
                ActivityLauncher.startActivity(this, VersionInfoActivity.class);
                break;
            case R.id.tv_modify_pwd:
                ActivityLauncher.startActivity(this, AdminModifyPwdActivity.class);
                break;
            case R.id.tv_voice_set:
                ActivityLauncher.startActivity(this, VoiceSetActivity.class);
                break;
        }
    }

    void logout() {
        //按商户编号退出登录
        String merchantNo = (String) PreferenceStore.getPreference(AppConfig.merchantNoKey, "");
        // Without a merchant number no logout request is sent, and only a toast is shown.
        if (!TextUtils.isEmpty(merchantNo)) {
            settingPresenter.updateName(merchantNo);
        } else {
            ToastHelper.showShort("退出异常商户编号不存在");
        }
    }

    @Override
    public void showAvatarUpdated() {
        //获取开关状态
        boolean switchState = (boolean) PreferenceStore.getPreference(AppConfig.switchStateKey, true);
        //取反
        PreferenceStore.putPreference(AppConfig.switchStateKey, !switchState);
        //取消监听
        switchButton.setOnCheckedChangeListener(null);
        switchButton.setChecked(!switchState);
        // initListener is called again after 300 ms to reattach the switch listener.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //监听
                initListener();
            }
        }, 300);
    }

    @Override
    public void showNameUpdated() {
    }

    @Override
    public void showLogoutSuccess() {
        ActivityLauncher.startActivity(this, LoginActivity.class);
        // Leaves the login screen as the only activity, so Back cannot return to signed-in
        // screens.
        ActivityLauncher2.finishOtherActivities(LoginActivity.class);
    }

    @Override
    public void showError8(String message) {
        ToastHelper.showShort(message);
    }

    @Override
    public void showNotifyState(boolean pushState) {
    }
}
