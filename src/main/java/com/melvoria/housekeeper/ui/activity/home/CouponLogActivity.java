/*
 * Lists coupon log records as expandable groups, filtered by a date range that starts as the last
 * 30 days up to today and can be changed through a date popup. initView attaches the presenter,
 * sets the default range and makes the first load. Pull-to-refresh calls loadCouponLog and
 * load-more calls loadCouponLogMore, with results arriving in showCouponLog and showCouponLogMore.
 * Tapping a detail row opens the detail screen for that record's uniqueKey.
 */
package com.melvoria.housekeeper.ui.activity.home;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.base.BaseActivity;
import com.melvoria.housekeeper.mvp.model.entities.CouponLogEntity;
import com.melvoria.housekeeper.mvp.presenter.CouponLogPresenter;
import com.melvoria.housekeeper.ui.adapter.CouponLogAdapter;
import com.melvoria.housekeeper.utils.DateUtils;
import com.melvoria.housekeeper.utils.ScreenshotUtils;
import com.melvoria.housekeeper.utils.ToastHelper;
import com.melvoria.housekeeper.view.DateFilterPopup2;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;


import contract.CouponLogContract;


public class CouponLogActivity extends BaseActivity implements CouponLogContract.View2 {

    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;


    private View backButton;
    private View filterButton;
    RelativeLayout headerBar;
    /**
     * Created with the activity and attached to this view in initView before any load.
     */
    CouponLogPresenter presenter = new CouponLogPresenter();
    CouponLogAdapter adapter;
    DateFilterPopup2 filterPopup;

    void onToolbarClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_filter:
                // The popup is shown only once it exists and is not already open, anchored to
                // headerBar.
                if (null != filterPopup && !filterPopup.isShowing()) {
                    filterPopup.showPopupWindow(headerBar);
                }
                break;
        }
    }

    private void initFilterPopup() {
        filterPopup = new DateFilterPopup2(this);
        // Full screen width, so the popup spans the header bar.
        filterPopup.setWidth(ScreenshotUtils.getScreenWidth());
        filterPopup.setTipText("核销时间");
        filterPopup.setAlignBackground(true);
        filterPopup.setConfirmListener(new DateFilterPopup2.DateConfirmListener() {
            @Override
            public void onConfirm(String startDate, String endDate) {
                // The chosen range reaches the presenter first. The refresh then runs at once and
                // calls loadCouponLog through the refresh listener.
                presenter.searchCouponLog(startDate, endDate);
                refreshLayout.autoRefresh(0);
            }
        });
    }

    @Override
    public void showCouponLog(List<CouponLogEntity.DataBean.DataListBean> payCouponList) {

        // A non-empty result is appended and every group is expanded so its detail rows show. A
        // null or empty list only shows a no-more-data toast.
        if (null != payCouponList && payCouponList.size() > 0) {
            adapter.addData(payCouponList);
            adapter.expandAll();
        } else {
            ToastHelper.showShort("没有更多数据");
        }
    }

    @Override
    public void showCouponLogMore(List<CouponLogEntity.DataBean.DataListBean> payCouponList) {
        // Replaces every row with the given list instead of appending.
        adapter.replaceData(payCouponList);
        adapter.expandAll();
    }


    @Override
    public void showMessage5(String msg) {
        ToastHelper.showShort(msg);
    }

    @Override
    public void bindUI(View rootView) {
        headerBar=findViewById(R.id.rl_header_bar);
        recyclerView = findViewById(R.id.rv);
        refreshLayout = findViewById(R.id.srl_refresh);
        backButton = findViewById(R.id.iv_back);
        filterButton = findViewById(R.id.tv_filter);
        // Both views share one click handler that switches on the view id.
        backButton.setOnClickListener(v -> onToolbarClick(v));
        filterButton.setOnClickListener(v -> onToolbarClick(v));
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh and load-more each call a separate presenter method, and that method
                // decides which data is fetched.
                presenter.loadCouponLog();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                presenter.loadCouponLogMore();
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only rows of item type 1 react; they are cast to detail entries, and any other
                // type does nothing on click.
                MultiItemEntity itemEntity = (MultiItemEntity) adapter.getItem(position);
                switch (itemEntity.getItemType()) {
                    case 1:
                        CouponLogEntity.DataBean.DataListBean.DetailListBean data = (CouponLogEntity.DataBean.DataListBean.DetailListBean) itemEntity;
                        // The detail screen receives the record's uniqueKey as the "uniqueKey"
                        // extra.
                        startActivity(new Intent(CouponLogActivity.this, CouponDetailActivity.class).putExtra("uniqueKey", data.getUniqueKey()));
                        break;
                }
            }
        });
    }

    @Override
    protected void initView() {
        // Attached before any load so that results have a view to be delivered to.
        presenter.attachView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CouponLogAdapter(new ArrayList<>(0));
        // The empty layout is shown whenever the adapter has no rows.
        adapter.setEmptyView(R.layout.layout_data_empty, recyclerView);
        adapter.bindToRecyclerView(recyclerView);
        String endDate = DateUtils.getTodayString();
        // The default range runs from 30 days before now up to today's date.
        String startDate = DateUtils.formatDefault(DateUtils.minusDays(new Date(), 30));
        presenter.searchCouponLog(startDate, endDate);
        // Clears any earlier no-more-data state so load-more works for the fresh search.
        refreshLayout.resetNoMoreData();
        presenter.loadCouponLog();

        // The popup is built after the first load starts; until then the filter click does nothing
        // because filterPopup is null.
        initFilterPopup();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_log;
    }

    @Override
    protected boolean isActionBarDarkStyle() {
        return true;
    }

    @Override
    public void showEmptyView() {
        super.showEmptyView();
        // Stops both the refresh and the load-more indicators. refreshLayout stays null until
        // bindUI assigns it, which is why each call is guarded.
        if (null != refreshLayout)
            refreshLayout.finishRefresh();
        if (null != refreshLayout)
            refreshLayout.finishLoadMore();
    }

}
