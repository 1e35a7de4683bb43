/*
 * A single open button calls the presenter's openCoupon, and openOverview moves on to the coupon
 * overview screen.
 */
package com.melvoria.housekeeper.ui.activity.home;

import android.os.Bundle;
import android.view.View;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.presenter.CouponOpenPresenter;
import com.melvoria.housekeeper.utils.ActivityLauncher2;

public class CouponOpenActivity extends XActivity<CouponOpenPresenter> {
    private View openButton;

    void submitOpen() {
        getPresenter().openCoupon();
    }

    @Override
    public void bindUI(View rootView) {
        openButton=findViewById(R.id.tv_open);
        openButton.setOnClickListener(view -> submitOpen());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_coupon_open;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public CouponOpenPresenter createPresenter() {
        return new CouponOpenPresenter();
    }


    /**
     * The result argument is not read, so any call starts the overview screen.
     */
    public void openOverview(Boolean result) {
        ActivityLauncher2.startActivity(CouponOverviewActivity.class);
    }
}
