/*
 * Offers two actions on a new-order tip. Look opens the QR ordering home and closes this screen at
 * once. Close asks the presenter to turn off pushes for the stored store id and waits for closeTip
 * before finishing.
 */
package com.melvoria.housekeeper.ui.activity.home;

import android.os.Bundle;
import android.view.View;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.presenter.QrOrderTipPresenter;
import com.melvoria.housekeeper.ui.activity.qrorder.QrOrderHomeActivity;
import com.melvoria.housekeeper.utils.ActivityLauncher2;

/**
 * The tip a push about a new QR order opens (BUNDLE_KEY1 the store id, BUNDLE_KEY2 the order
 * status): it leads to the QR ordering hub, or turns the store's order pushes off and closes once
 * the server has done so.
 */
public class QrOrderTipActivity extends XActivity<QrOrderTipPresenter> {

    private String storeId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_qr_order_tip;
    }

    @Override
    public void bindUI(View rootView) {
        findViewById(R.id.btn_look).setOnClickListener(v -> {
            ActivityLauncher2.startActivity(QrOrderHomeActivity.class);
            finish();
        });
        // Passes the store id read in initData.
        findViewById(R.id.btn_close).setOnClickListener(v -> getPresenter().closeStoreJpush(storeId));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Only the store id is read here. The order status extra is not used by this screen.
        storeId = getIntent().getStringExtra("BUNDLE_KEY1");
    }

    @Override
    public QrOrderTipPresenter createPresenter() {
        return new QrOrderTipPresenter();
    }

    public void closeTip() {
        finish();
    }
}
