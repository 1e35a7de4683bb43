/*
 * A single-action screen: tapping the apply image opens VoiceApplyInfoActivity through
 * ActivityLauncher2 with no extras. There is no presenter, and initData does nothing.
 */
package com.melvoria.housekeeper.ui.activity.home;

import android.os.Bundle;
import android.view.View;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.utils.ActivityLauncher2;

public class VoiceApplyActivity extends XActivity {
    private View applyView;


    void openApplyInfo() {
        ActivityLauncher2.startActivity(VoiceApplyInfoActivity.class);
    }

    @Override
    public void bindUI(View rootView) {
        applyView = findViewById(R.id.iv_apply);

        applyView.setOnClickListener(v -> openApplyInfo());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_voice_apply;
    }

    @Override
    public Object createPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }
}
