/*
 * Shows coupon statistics for a chosen time window and keeps them current through pull-to-refresh.
 * bindUI finds the views and attaches the click handlers. initData then installs the refresh and
 * tab listeners and starts the first load. Every load goes through loadOverview, so the presenter
 * always receives the dayRange that was set last. The presenter's result comes back through
 * showStat, and onDataLoaded closes the refresh indicator.
 */
package com.melvoria.housekeeper.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.entities.CouponStatEntity;
import com.melvoria.housekeeper.mvp.presenter.CouponOverviewPresenter;
import com.melvoria.housekeeper.utils.ActivityLauncher2;


import app.common.AppConfig;


/**
 * 卡券总览
 */
public class CouponOverviewActivity extends XActivity<CouponOverviewPresenter> {

    // 统计天数，取 0、7 或 30
    int dayRange = 0;
    SmartRefreshLayout refreshLayout;
    TabLayout tabTime;

    TextView getNumView;
    TextView useNumView;
    TextView useRateView;

    TextView orderAmountView;
    TextView orderNumView;
    TextView orderPreAmountView;

    private View couponButton;
    private View msgButton;
    private View msgLayout;

    /**
     * The coupon button opens the coupon list. The message button and the message row both open
     * WebActivity, with the agreement address passed in the "url" extra.
     */
    void onViewClick(View view) {
        switch (view.getId()) {

            case R.id.stv_coupon:
                ActivityLauncher2.startActivity(CouponListActivity.class);
                break;

            case R.id.stv_msg:
            case R.id.ll_msg:
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("url", AppConfig.couponAgreementUrl);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onDataLoaded() {
        super.onDataLoaded();
        // Closes the indicator that a pull or an autoRefresh started. Without this call the
        // spinner keeps running after the data is shown.
        refreshLayout.finishRefresh();
    }

    @Override
    public void bindUI(View rootView) {
        refreshLayout = findViewById(R.id.refresh_layout);
        tabTime = findViewById(R.id.tab_time);
        getNumView = findViewById(R.id.tv_get_num2);
        useNumView = findViewById(R.id.tv_use_num);
        useRateView = findViewById(R.id.tv_use_rate);
        orderAmountView = findViewById(R.id.tv_order_amt);
        orderNumView = findViewById(R.id.tv_order_num);
        orderPreAmountView = findViewById(R.id.tv_order_pre_amt);

        couponButton = findViewById(R.id.stv_coupon);

        msgButton = findViewById(R.id.stv_msg);
        msgLayout = findViewById(R.id.ll_msg);
        couponButton.setOnClickListener(this::onViewClick);
        msgButton.setOnClickListener(this::onViewClick);
        msgLayout.setOnClickListener(this::onViewClick);
    }

    @Override
    protected boolean useImmersiveBar() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_coupon_overview;
    }

    /**
     * The listeners must be attached here, after bindUI, because they use refreshLayout and
     * tabTime, which bindUI looks up.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        // Pull to refresh
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadOverview();
            }
        });

        tabTime.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab positions 0, 1 and 2 map to 0, 7 and 30 days. Selecting the third tab, for
                // example, sets dayRange to 30 before the reload. Any other position leaves the
                // previous value unchanged.
                switch (tab.getPosition()) {
                    case 0:
                        dayRange = 0;
                        break;
                    case 1:
                        dayRange = 7;
                        break;
                    case 2:
                        dayRange = 30;
                        break;
                }
                // The reload goes through autoRefresh rather than a direct loadOverview call.
                // autoRefresh shows the spinner and fires onRefresh, which loads with the new
                // dayRange, and onDataLoaded later closes the spinner.
                refreshLayout.autoRefresh();

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Tapping the tab that is already selected does nothing, so it causes no reload.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The first load uses the default dayRange of 0 and shows no refresh animation.
        loadOverview();
    }

    public void loadOverview() {
        getPresenter().loadCouponStat(dayRange);
    }

    @Override
    public CouponOverviewPresenter createPresenter() {
        return new CouponOverviewPresenter();
    }

    /**
     * bean must be non-null. Counts become text by string concatenation. toPlainString keeps
     * decimal values in plain form, so a rate of 12.5 shows as "12.5%" rather than in exponent
     * notation.
     */
    public void showStat(CouponStatEntity.DataBean bean) {
        getNumView.setText(bean.getTookCount() + "");
        useNumView.setText(bean.getUsedCount() + "");
        useRateView.setText(bean.getUsedRate().toPlainString() + "%");

        orderAmountView.setText(bean.getOrderAmount().toPlainString());
        orderNumView.setText(bean.getOrderCount() + "");
        orderPreAmountView.setText(bean.getPerCustomerTransaction().toPlainString() + "");
    }
}
