/*
 * Lists credit log records in an expandable adapter, as withdrawal or income/expense records
 * depending on the "type" extra, which getType exposes to the contract. It opens on the last 30
 * days. A pull-down calls loadCreditLogMore and a pull-up calls loadCreditLog. The date popup
 * hands a new range to the presenter and then triggers a refresh. showCreditLogMore replaces the
 * list, while showCreditLog appends to it or shows a toast when nothing comes back.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.base.BaseActivity;
import com.melvoria.housekeeper.mvp.model.entities.CreditLogEntity;
import com.melvoria.housekeeper.mvp.presenter.CreditLogPresenter;
import com.melvoria.housekeeper.ui.adapter.CreditLogAdapter;
import com.melvoria.housekeeper.utils.DateUtils;
import com.melvoria.housekeeper.utils.ScreenshotUtils;
import com.melvoria.housekeeper.utils.ToastHelper;
import com.melvoria.housekeeper.view.DateFilterPopup2;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;


import contract.CreditLogContract;


public class CreditLogActivity extends BaseActivity implements CreditLogContract.View2 {
    CreditLogPresenter presenter = new CreditLogPresenter();
    CreditLogAdapter adapter;
    DateFilterPopup2 filterPopup;
    /**
     * The accepted values of the "type" extra. Any other value keeps the layout's title and is
     * still returned by getType.
     */
    public static final int TYPE_WITHDRAW_LOG = 0;
    public static final int TYPE_INCOME_LOG = 1;
    int type = 0;
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_credit_log;
    }

    @Override
    protected void initView() {

        // A missing extra defaults to the withdrawal log.
        type = getIntent().getIntExtra("type", 0);
        switch (type) {
            case TYPE_WITHDRAW_LOG:
                actionBar.getTitleTextView().setText("提现记录");
                break;
            case TYPE_INCOME_LOG:
                actionBar.getTitleTextView().setText("收支记录");
                break;
        }

        presenter.attachView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The list starts empty, so the empty layout shows until data arrives.
        adapter = new CreditLogAdapter(new ArrayList<>(0), this);
        adapter.setEmptyView(R.layout.layout_data_empty, recyclerView);
        adapter.bindToRecyclerView(recyclerView);
        // The initial range runs from 30 days before today up to today. It is passed to the
        // presenter before the first load.
        String now = DateUtils.getTodayString();
        Date date = DateUtils.minusDays(new Date(), 30);
        String ago = DateUtils.formatDefault(date);
        presenter.searchCreditLog(ago, now);
        // Clears any earlier no-more-data state so that pull-up loading is enabled again.
        refreshLayout.resetNoMoreData();
        presenter.loadCreditLogMore();
        initFilterPopup();
        actionBar.setOnRightTextClickListener(new per.goweii.actionbarex.common.OnActionBarChildClickListener() {
            @Override
            public void onClick(View view) {
                showFilterPopup();
            }
        });
    }

    private void showFilterPopup() {
        // Does nothing before initFilterPopup has run, and does not reopen a popup that is already
        // showing.
        if (filterPopup != null && !filterPopup.isShowing()) {
            filterPopup.showPopupWindow(actionBar);
        }
    }

    private void dismissFilterPopup() {
        if (filterPopup != null && filterPopup.isShowing()) {
            filterPopup.dismiss(true);
        }
    }

    private void initFilterPopup() {
        filterPopup = new DateFilterPopup2(this);

        filterPopup.setAlignBackground(true);
        // The popup spans the full screen width and aligns its background.
        filterPopup.setWidth(ScreenshotUtils.getScreenWidth());
        filterPopup.setConfirmListener(new DateFilterPopup2.DateConfirmListener() {
            @Override
            public void onConfirm(String startDateStr, String endDateStr) {
                // The range reaches the presenter first. autoRefresh(0) then starts a refresh with
                // no delay, which fires the onRefresh listener and so loadCreditLogMore.
                presenter.searchCreditLog(startDateStr, endDateStr);
                refreshLayout.autoRefresh(0);
            }
        });
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // Pull-down goes through loadCreditLogMore, while pull-up below goes through
                // loadCreditLog.
                presenter.loadCreditLogMore();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                presenter.loadCreditLog();
            }
        });
    }

    @Override
    public void showMessage11(String message) {
        ToastHelper.showShort(message);
    }


    @Override
    public void bindUI(View rootView) {
        recyclerView = (RecyclerView) findViewById(R.id.rv);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.srl_refresh);
    }

    @Override
    public void showCreditLog(List<CreditLogEntity.DataBean.DataListBean> data) {
        // Non-empty results are appended and every group is expanded. Null or empty results add
        // nothing and show a "没有更多数据" toast.
        if (data != null && data.size() > 0) {
            adapter.addData(data);
            adapter.expandAll();
        } else {
            ToastHelper.showShort("没有更多数据");
        }
    }

    @Override
    public void showCreditLogMore(List<CreditLogEntity.DataBean.DataListBean> data) {
        // The whole list is swapped for the new data, and expandAll opens every group again.
        adapter.replaceData(data);
        adapter.expandAll();
    }

    @Override
    public void showEmptyView() {
        super.showEmptyView();
        // Both the refresh and the load-more indicators are stopped, whichever gesture was active.
        // No other place in this class ends them.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public int getType() {
        return type;
    }
}
