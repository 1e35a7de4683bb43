/*
 * Shows three conditions that affect voice announcements: notification permission, low volume and
 * silent ringer mode, each as green or red status text. refreshStatus reads all three from
 * SystemStateUtils on every resume and on every VolumeEvent. This activity receives VolumeEvent
 * from the EventBus after registering in registerEventBus and stops in onDestroy. No presenter is
 * used.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.event.VolumeEvent;
import com.melvoria.housekeeper.utils.SystemStateUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VoiceCheckActivity extends XActivity {

    TextView tvPermission;
    TextView tvMuteTitle;
    TextView tvMute;
    TextView tvVolume;
    TextView tvHint;

    @Override
    public int getLayoutId() {
        return R.layout.activity_voice_check;
    }

    @Override
    public Object createPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle bundle) {

    }


    @Override
    public void bindUI(View rootView) {
        tvPermission = findViewById(R.id.tv_permission);
        tvMuteTitle = findViewById(R.id.tv_mute_title);
        tvMute = findViewById(R.id.tv_mute);
        tvVolume = findViewById(R.id.tv_volume);
        tvHint = findViewById(R.id.tv_hint);
    }

    /**
     * A true argument is the failing state and shows red; false shows green. setVolumeStatus
     * follows the same convention.
     */
    public void setMuteStatus(boolean isSilent) {
        if (!isSilent) {
            tvMute.setText(" 已关闭");
            tvMute.setTextColor(getResources().getColor(R.color.color_green_text));
        } else {
            tvMute.setText("未开启");
            tvMute.setTextColor(getResources().getColor(R.color.red));
        }
    }

    public void setVolumeStatus(boolean isVolumeLow) {
        if (!isVolumeLow) {
            tvVolume.setText("已调整");
            tvVolume.setTextColor(getResources().getColor(R.color.color_green_text));
        } else {
            tvVolume.setText("未开启");
            tvVolume.setTextColor(getResources().getColor(R.color.red));
        }
    }

    /**
     * Unlike the two setters above, true here is the passing state shown in green.
     */
    public void setPermissionStatus(boolean isGranted) {
        if (isGranted) {
            tvPermission.setText("已授权");
            tvPermission.setTextColor(getResources().getColor(R.color.color_green_text));
        } else {
            tvPermission.setText("未开启");
            tvPermission.setTextColor(getResources().getColor(R.color.red));
        }
    }

    private void refreshStatus() {
        // Each setter writes into views looked up in bindUI, so a refresh must not happen before
        // bindUI.
        setPermissionStatus(SystemStateUtils.isNotificationEnabled(context));
        setVolumeStatus(SystemStateUtils.isVolumeLow(context));
        setMuteStatus(SystemStateUtils.isRingerSilent(context));
    }

    @Override
    public void registerEventBus() {
        super.registerEventBus();
        // The default EventBus registration is what lets onChange receive events; the matching
        // unregister is in onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * MAIN thread mode lets refreshStatus update views even if the event is posted from another
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChange(VolumeEvent event) {
        refreshStatus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reading on resume picks up any changes to these conditions made while this screen was
        // not in front.
        refreshStatus();
    }


}
