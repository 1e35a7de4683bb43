/*
 * Shows coupons in a pull-to-refresh list whose header holds two status tabs and whose footer
 * holds a button for creating a money-off coupon. The selected tab fills statusTypes, requestData
 * sends it with the current page to the presenter, and the rows come back through showCoupons. The
 * flag tabSwitchReady is cleared when a tab is picked and set again 500 ms after rows are shown;
 * while it is false, the tab views swallow touches. Coming back from the detail or creation screen
 * with RESULT_OK reloads the list.
 */
package com.melvoria.housekeeper.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import cn.taldalix.xdroidmvp.base.BaseRefreshActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.entities.CouponBean;
import com.melvoria.housekeeper.mvp.model.entities.CouponBodyBean;
import com.melvoria.housekeeper.mvp.presenter.CouponListPresenter;
import com.melvoria.housekeeper.ui.adapter.CouponListAdapter;
import com.melvoria.housekeeper.utils.ActivityLauncher2;
import com.melvoria.housekeeper.utils.DensityUtils;
import com.melvoria.housekeeper.utils.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class CouponListActivity extends BaseRefreshActivity<CouponListPresenter> {
    TabLayout tabLayout;
    /**
     * Status codes sent with every request: tab 0 maps to [1] and tab 1 maps to [2, 3].
     */
    List<Integer> statusTypes = new ArrayList<>();
    /**
     * Read by the tab touch listeners: false blocks tab taps and true lets them through.
     */
    boolean tabSwitchReady = true;

    @Override
    protected boolean useImmersiveBar() {
        return true;
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new CouponListAdapter(new ArrayList());
    }

    @Override
    public CouponListPresenter createPresenter() {
        return new CouponListPresenter();
    }

    @Override
    public void initData(Bundle bundle) {
        // Set before super.initData so the list starts on tab 0's status 1 without waiting for a
        // tab event.
        statusTypes.add(1);

        super.initData(bundle);
        titleBar.getTitleTextView().setText("优惠券");
        recyclerView.addItemDecoration(new SpacesItemDecoration((int) DensityUtils.dp2px(this, 15)));

        // Must run before the tab listener and disableTabTouch below, because it is what assigns
        // tabLayout from the inflated header.
        addHeaderAndFooter();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The clicked CouponBean is passed as "info". Request code 10001 lets
                // onActivityResult reload the list when the detail screen returns RESULT_OK.
                bundle.putParcelable("info", (CouponBean) adapter.getItem(position));
                ActivityLauncher2.startActivityForResult(bundle, context, CouponDataActivity.class, 10001);
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Only the create button inside a row is handled; it opens the share screen
                    // without expecting a result.
                    case R.id.stv_create:
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("info", (CouponBean) adapter.getItem(position));
                        ActivityLauncher2.startActivity(bundle, CouponShareActivity.class);
                        break;
                }
            }
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Keeps another tab from being tapped until showCoupons has displayed this tab's
                // rows.
                tabSwitchReady = false;

                statusTypes.clear();
                // Any position other than 0 or 1 leaves statusTypes empty.
                switch (tab.getPosition()) {
                    case 0:
                        statusTypes.add(1);
                        break;
                    case 1:
                        statusTypes.add(2);
                        statusTypes.add(3);
                        break;
                }

                // Triggers a refresh so the list is reloaded for the new statusTypes.
                refreshLayout.autoRefresh();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        disableTabTouch();
    }

    // Tabs ignore touches until the previous tab's data has been shown
    private void disableTabTouch() {
        // The TabLayout's first child is the strip that holds one view per tab. Each tab view gets
        // a listener that consumes the touch while tabSwitchReady is false.
        LinearLayout viewGroup = (LinearLayout) tabLayout.getChildAt(0);
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            viewGroup.getChildAt(i).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return !tabSwitchReady;
                }
            });
        }
    }

    private void addHeaderAndFooter() {
        View headerView = LayoutInflater.from(context).inflate(R.layout.head_coupon_list, null);
        tabLayout = headerView.findViewById(R.id.tab_type);
        setHeaderView(headerView);

        View footerView = LayoutInflater.from(context).inflate(R.layout.footer_coupon_list, null);
        View btnConfirm = footerView.findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same request code as the detail screen, so a coupon saved there
                // (finishWithResult sets RESULT_OK) also reloads this list.
                ActivityLauncher2.startActivityForResult(context, CouponMoneyOffActivity.class, 10001);
            }
        });
        adapter.addFooterView(footerView);
    }

    public void showCoupons(CouponBodyBean.DataBean dataBean) {
        // A first page replaces the rows, and a later page is appended to them.
        if (isLoadMore == false) {
            adapter.setNewData(dataBean.getRows());
        } else {
            adapter.addData(dataBean.getRows());
        }

        // Stops paging once the loaded count equals the server total. For example, with a total of
        // 23 and pages of 10, 10 and 3 rows, the size reaches 23 after the third page.
        if (adapter.getData().size() == dataBean.getTotal()) {
            refreshLayout.setEnableLoadMore(false);
        }

        // The 500 ms delay keeps tab taps blocked briefly after the rows appear, and only then is
        // tabSwitchReady set again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                tabSwitchReady = true;
            }
        }, 500);
    }

    @Override
    public void requestData() {
        ((CouponListPresenter) getPresenter()).loadCoupons(page, statusTypes);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any request code is accepted; only RESULT_OK triggers the reload.
        if (resultCode == RESULT_OK) {
            refreshLayout.autoRefresh();
        }
    }
}
