/*
 * Shows a fixed notice whose only action, the confirm button, finishes the activity; there is no
 * other logic.
 */
package com.melvoria.housekeeper.ui.activity.home;

import android.view.View;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.base.BaseActivity;

/**
 * The limit notice a push of type 81 opens over the main screen: the activity's limit has been
 * reached. The button closes it.
 */
public class ActivityLimitTipActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_limit_tip;
    }

    @Override
    public void bindUI(View rootView) {
        // Nothing is passed back on close, because finish runs without setting a result.
        findViewById(R.id.btn_confirm).setOnClickListener(v -> finish());
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initListener() {
    }
}
