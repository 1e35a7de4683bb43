/*
 * Shows the merchant's current withdrawal limits and a pull-to-refresh list of limit-change log
 * entries, driven by WithdrawLimitLogPresenter through the WithdrawLimitContract.View2 callbacks.
 * initView attaches the presenter, builds the list adapter and starts both loads, and the
 * presenter answers through showWithdrawLimit, showLimitLog and showLimitLogMore. A refresh
 * gesture or a WithdrawlLimitEvent on the EventBus reloads both the log and the limits, while
 * load-more asks only for further log entries. The limits last received are kept in limitData, and
 * the apply button forwards them to the apply screen.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.base.BaseActivity;
import com.melvoria.housekeeper.event.WithdrawlLimitEvent;
import com.melvoria.housekeeper.mvp.model.entities.LimitLogEntity;
import com.melvoria.housekeeper.mvp.model.entities.WithdrawLimitEntity;
import com.melvoria.housekeeper.mvp.presenter.WithdrawLimitLogPresenter;
import com.melvoria.housekeeper.ui.adapter.LimitLogAdapter;
import com.melvoria.housekeeper.utils.ActivityLauncher;
import com.melvoria.housekeeper.utils.NumberFormatter;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;


import contract.WithdrawLimitContract;


import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WithdrawLimitLogActivity extends BaseActivity implements WithdrawLimitContract.View2 {

    LimitLogAdapter adapter;
    WithdrawLimitLogPresenter presenter = new WithdrawLimitLogPresenter();
    TextView oneLimitText;
    TextView dayLimitText;
    RecyclerView logRecyclerView;
    SmartRefreshLayout refreshLayout;
    /**
     * Holds the last limits from the presenter. It is null until showWithdrawLimit first runs, and
     * the apply button ignores clicks while it is null.
     */
    private WithdrawLimitEntity.DataBean limitData;

    /**
     * Finds the two limit labels and wires the apply button. The button opens
     * WithdrawLimitApplyActivity with the current single and daily maximums as the extras
     * once_limit and day_limit.
     */
    private void bindApplyButton() {
        oneLimitText = findViewById(R.id.tv_one_limit);
        dayLimitText = findViewById(R.id.tv_one_day_limit);
        findViewById(R.id.btn_apply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                if (limitData == null) {
                    return;
                }
                HashMap param = new HashMap<>();
                param.put("once_limit", limitData.getSingleMaxAmt());
                param.put("day_limit", limitData.getDayTotalMaxAmt());
                ActivityLauncher.startActivityWithExtras(WithdrawLimitLogActivity.this, WithdrawLimitApplyActivity.class, param);
            }
        });
    }

    @Override
    public void showWithdrawLimit(WithdrawLimitEntity.DataBean data) {
        // Stored before the labels are set, so the apply button passes on exactly the values being
        // shown.
        limitData = data;
        oneLimitText.setText(NumberFormatter.formatAmount("" + data.getSingleMaxAmt()));
        dayLimitText.setText(NumberFormatter.formatAmount("" + data.getDayTotalMaxAmt()));

    }

    @Override
    public void showLimitLog(List<LimitLogEntity.DataBean.DataListBean> dataList) {
        // A non-empty result is appended after the current items. A null or empty list leaves the
        // list unchanged and only shows a short toast.
        if (dataList != null && dataList.size() > 0) {
            adapter.addData(dataList);
        } else {
            ToastHelper.showShort("没有更多数据");
        }
    }

    @Override
    public void showLimitLogMore(List<LimitLogEntity.DataBean.DataListBean> dataList) {
        // Replaces every current item with the new list rather than appending to it.
        adapter.replaceData(dataList);
    }

    @Override
    public void showMessage23(String msg) {
        ToastHelper.showShort(msg);
    }


    @Override
    public void bindUI(View rootView) {
        logRecyclerView = (RecyclerView) findViewById(R.id.rv);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.srl_refresh);
    }

    @Override
    protected void initListener() {
        // A pull-down refresh reloads both the log and the limits, so the labels and the list stay
        // in step.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.loadLimitLog();
                presenter.loadWithdrawLimit();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                presenter.loadLimitLogMore();
            }
        });
    }

    @Override
    protected void initView() {
        // Attached first so that the loads at the end of this method have a view to report to.
        presenter.attachView(this);
        logRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        logRecyclerView.setNestedScrollingEnabled(false);
        adapter = new LimitLogAdapter(new ArrayList<>(0));
        // The adapter starts with an empty list, so the empty layout shows in the list until log
        // entries arrive.
        adapter.setEmptyView(R.layout.layout_data_empty, logRecyclerView);
        adapter.bindToRecyclerView(logRecyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped entry's request id is passed as req_id to
                // WithdrawLimitDetailActivity.
                LimitLogEntity.DataBean.DataListBean item = (LimitLogEntity.DataBean.DataListBean) adapter.getItem(position);
                HashMap param = new HashMap<>();
                param.put("req_id", item.getReqId());
                ActivityLauncher.startActivityWithExtras(WithdrawLimitLogActivity.this, WithdrawLimitDetailActivity.class, param);
            }
        });
        bindApplyButton();
        // Clears any earlier no-more-data state so that load-more works again from the first load
        // on.
        refreshLayout.resetNoMoreData();

        presenter.loadLimitLog();
        presenter.loadWithdrawLimit();
    }

    @Override
    public void showEmptyView() {
        // Both finish calls stop whichever refresh or load-more indicator is running, so neither
        // keeps spinning when there is nothing to show.
        super.showEmptyView();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    // This screen listens for EventBus events
    @Override
    protected boolean needsEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_limit_log;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDate(WithdrawlLimitEvent event) {
        // autoRefresh fires the refresh listener set in initListener, which reloads the log and
        // the limits.
        refreshLayout.autoRefresh();
    }
}
