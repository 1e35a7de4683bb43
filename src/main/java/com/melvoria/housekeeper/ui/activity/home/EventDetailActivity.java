/*
 * Shows a static event page. The back icon closes it, and the chat icon opens MinePosNewActivity
 * in a new task and then closes this screen. All behaviour is set up in bindUI, and initView and
 * initListener are empty.
 */
package com.melvoria.housekeeper.ui.activity.home;

import android.view.View;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.base.BaseActivity;
import com.melvoria.housekeeper.ui.activity.mine.MinePosNewActivity;
import com.melvoria.housekeeper.utils.ActivityLauncher;

public class EventDetailActivity extends BaseActivity {


    private View backView;
    private View chatView;

    @Override
    public void bindUI(View rootView) {
        backView = findViewById(R.id.iv_back);
        chatView = findViewById(R.id.iv_chat_detail);

        backView.setOnClickListener(view -> onBackClick());
        chatView.setOnClickListener(view -> openPosActivity());

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_event_detail;
    }


    void onBackClick() {
        finish();
    }

    void openPosActivity() {
        ActivityLauncher.startActivityNewTask(this, MinePosNewActivity.class);
        // Finishing after the start means that pressing back on the new screen does not return
        // here.
        finish();
    }
}
