/*
 * Voice-announcement settings with two switches. switchButton is a master switch stored under
 * switchStateKey that shows or hides the other options. switchOut changes are sent to
 * VoiceSetPresenter with the stored reg_id. Presenter callbacks set switchOut or invert
 * switchButton with listeners removed, then call initListener after 300 ms so the programmatic
 * change is not sent again. A VolumeReceiver turns volume and ringer-mode broadcasts into
 * VolumeEvents. Those events and each resume recount how many announcement conditions are unmet.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.content.IntentFilter;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.suke.widget.SwitchButton;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.base.BaseActivity;
import com.melvoria.housekeeper.event.VolumeEvent;
import com.melvoria.housekeeper.mvp.model.entities.LoginEntity;
import com.melvoria.housekeeper.mvp.presenter.VoiceSetPresenter;
import com.melvoria.housekeeper.receiver.VolumeReceiver;
import com.melvoria.housekeeper.utils.ActivityLauncher;
import com.melvoria.housekeeper.utils.PreferenceStore;
import com.melvoria.housekeeper.utils.SystemStateUtils;

import app.common.AppConfig;

import contract.SwitchContract;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VoiceSetActivity extends BaseActivity implements SwitchContract.View2 {
    SwitchButton switchButton;
    SwitchButton switchOut;
    RelativeLayout outVoiceLayout;
    TextView shopVoiceText;
    TextView escapeTipText;
    /**
     * Logged-in user read from preferences in initView; a user type of "5" hides the shop voice
     * entry.
     */
    private LoginEntity.DataBean user;

    LinearLayout voiceCheckLayout;
    TextView statusText;
    /**
     * Read from the "reg_id" preference in initView and passed with every presenter call; it is an
     * empty string until then.
     */
    private String regId = "";

    private View shopVoiceView;
    private View voiceCheckView;

    /**
     * Registered in initView and unregistered in onDestroy.
     */
    VolumeReceiver volumeReceiver;

    VoiceSetPresenter presenter = new VoiceSetPresenter();
    /**
     * Dispatches by view id; the two cases match the two views given this handler in bindUI.
     */
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_shop_voice:
                // 店铺播报设置
                ActivityLauncher.startActivity(this, ShopVoiceActivity.class);
                break;

            case R.id.ll_voice_check:
                // 播报检测
                ActivityLauncher.startActivity(this, VoiceCheckActivity.class);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_set;
    }


    @Override
    protected void initListener() {
        // Visibility follows the new checked state first, then the choice is persisted, then the
        // presenter is called with regId.
        switchButton.setOnCheckedChangeListener((view, isChecked) -> {
            updateViewVisibility();
            PreferenceStore.putPreference(AppConfig.switchStateKey, isChecked);
            presenter.loadSwitchStatus(regId);
        });

        switchOut.setOnCheckedChangeListener((view, isChecked) -> {
            // The new checked value is not passed; the presenter receives only regId.
            presenter.saveSwitch(regId);
        });
    }


    @Override
    protected void initView() {
        presenter.attachView(this);
        user = (LoginEntity.DataBean) PreferenceStore.readSerializable(AppConfig.loginInfoKey);
        // Defaults to true when nothing is stored, so the master switch starts on the first time.
        boolean flag = (boolean) PreferenceStore.getPreference(AppConfig.switchStateKey, true);
        switchButton.setChecked(flag);
        updateViewVisibility();

         // This runs after updateViewVisibility and sets the shop voice entry's visibility itself,
         // hiding it only for a user of type "5".
         if (user != null && TextUtils.equals(user.getUserType(), "5")) {
             shopVoiceText.setVisibility(View.GONE);
        }else{
             shopVoiceText.setVisibility(View.VISIBLE);
         }
        // regId must be read here, before the presenter call below that uses it.
        regId = (String) PreferenceStore.getPreference("reg_id", "");
        presenter.updateSwitch(regId);

        // Both registrations are released in onDestroy.
        registerEventBus();
        registerVolumeReceiver();
    }


    @Override
    public void bindUI(View rootView) {
        switchButton = findViewById(R.id.switch_button);
        switchOut = findViewById(R.id.switch_out);
        outVoiceLayout = findViewById(R.id.rl_out_voice);
        shopVoiceText = findViewById(R.id.tv_shop_voice);
        escapeTipText = findViewById(R.id.tv_escape_tip);

        statusText = findViewById(R.id.tv_voice_check);
        voiceCheckLayout = findViewById(R.id.ll_voice_check);

        shopVoiceView = findViewById(R.id.tv_shop_voice);
        voiceCheckView = findViewById(R.id.ll_voice_check);
        shopVoiceView.setOnClickListener(view -> onViewClick(view));

        voiceCheckView.setOnClickListener(view -> onViewClick(view));
    }

    @Override
    public void setSwitchState(boolean switchState) {
        // The listener is removed so the programmatic change does not call saveSwitch; it is made
        // without the 300 ms animation, whose end would call the reattached listener.
        // initListener reattaches both listeners 300 ms later.
        switchOut.setOnCheckedChangeListener(null);
        if (switchOut.isChecked() != switchState) {
            switchOut.toggle(false);
        }

        new Handler().postDelayed(() -> {
            initListener();
        }, 300);
    }

    @Override
    public void showSwitchOn() {
        switchOut.setOnCheckedChangeListener(null);
        switchOut.toggle(); //switch state
        new Handler().postDelayed(() -> {
            initListener();
        }, 300);
    }

    @Override
    public void showSwitchOff() {
        // Reverts the master switch: the stored flag is inverted and saved, and switchButton is
        // set to match with its listener removed. For example, a stored true becomes false and the
        // switch is unchecked. Visibility is refreshed when the listeners return 300 ms later.
        boolean flag = (boolean) PreferenceStore.getPreference(AppConfig.switchStateKey, true);
        PreferenceStore.putPreference(AppConfig.switchStateKey, !flag);
        switchButton.setOnCheckedChangeListener(null);
        switchButton.setChecked(!flag);

        new Handler().postDelayed(() -> {
            initListener();
            updateViewVisibility();
        }, 300);
    }

    public void updateViewVisibility() {
        if (switchButton.isChecked()) {
            outVoiceLayout.setVisibility(View.VISIBLE);
            escapeTipText.setVisibility(View.VISIBLE);
            // With the master switch on, the shop voice entry is shown only for a known user whose
            // type is not "5"; otherwise its visibility is left as it was.
            if (user != null && !TextUtils.equals(user.getUserType(), "5")) {
                shopVoiceText.setVisibility(View.VISIBLE);
            }
            voiceCheckLayout.setVisibility(View.VISIBLE);
        } else {
            outVoiceLayout.setVisibility(View.GONE);
            escapeTipText.setVisibility(View.GONE);
            shopVoiceText.setVisibility(View.GONE);
            voiceCheckLayout.setVisibility(View.GONE);
        }
    }


    public void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    private void registerVolumeReceiver() {
        volumeReceiver = new VolumeReceiver();
        volumeReceiver.setListener(new VolumeReceiver.VolumeChangeListener() {
            @Override
            public void onVolumeChanged() {
                EventBus.getDefault().post(new VolumeEvent());
            }
        });
        // Volume and ringer-mode broadcasts both end up as a VolumeEvent, handled by onChange
        // through the EventBus.
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.media.VOLUME_CHANGED_ACTION");
        filter.addAction("android.media.RINGER_MODE_CHANGED");
        registerReceiver(volumeReceiver, filter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChange(VolumeEvent event) {
        updateVoiceStatus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateVoiceStatus();
    }

    private void updateVoiceStatus() {
        // Counts unmet conditions from 0 to 3: notifications disabled, volume low and ringer
        // silent. For example, notifications off with the ringer silent gives 2, shown as red
        // text; 0 shows the normal text in the description color.
        int status = 0;
        if (!SystemStateUtils.isNotificationEnabled(currentActivity)) {
            status += 1;
        }
        if (SystemStateUtils.isVolumeLow(currentActivity)) {
            status += 1;
        }

        if (SystemStateUtils.isRingerSilent(currentActivity)) {
            status += 1;
        }

        if (status == 0) {
            statusText.setTextColor(ContextCompat.getColor(currentActivity
                    , R.color.text_des_color));
            statusText.setText("正常");
        } else {
            statusText.setTextColor(ContextCompat.getColor(currentActivity
                    , R.color.red));
            statusText.setText(status + "项未设置");
        }
    }

    private void unregisterVolumeReceiver() {
        unregisterReceiver(volumeReceiver);
    }

    @Override
    protected void onDestroy() {
        // Releases the receiver and EventBus registrations made in initView.
        super.onDestroy();
        unregisterVolumeReceiver();
        EventBus.getDefault().unregister(this);
    }

}
