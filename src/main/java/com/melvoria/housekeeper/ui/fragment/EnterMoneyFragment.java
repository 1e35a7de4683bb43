/*
 * Shows a paged list of income entries, filtered by a type read from the fragment arguments, using
 * data fetched through a presenter. The pull-to-refresh layout drives paging: a refresh clears the
 * list and requests page 1, and load-more asks for the next page only while fewer than totalCount
 * items have been covered. The presenter answers through showResult, which appends the page and
 * swaps between the list and the empty view, or through showError, which rolls the page back.
 * dataList and pageIndex are the state shared by these callbacks.
 */
package com.melvoria.housekeeper.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.base.BaseFragment;
import com.melvoria.housekeeper.mvp.model.entities.EnterMoneyEntity;
import com.melvoria.housekeeper.mvp.presenter.EnterMoneyPresenter;
import com.melvoria.housekeeper.ui.adapter.EnterMoneyAdapter;
import com.melvoria.housekeeper.utils.DensityUtils;
import com.melvoria.housekeeper.utils.SpacesItemDecoration;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.util.ArrayList;

import app.common.AppConfig;

import contract.EnterMoneyContract;

/**
 * 入账类型数据
 */
public class EnterMoneyFragment extends BaseFragment implements EnterMoneyContract.View2, BGARefreshLayout.BGARefreshLayoutDelegate {
    RecyclerView recyclerView;
    private EnterMoneyAdapter adapter;
    private View emptyView;
    ViewStub emptyStub;
    /**
     * Stays -1 when no arguments are given, and then requestData matches no case and sends no
     * request.
     */
    private int type = -1;
    private EnterMoneyPresenter presenter = new EnterMoneyPresenter();
    private int pageIndex = 1;
    private int pageSize = 10;
    private int totalCount = 0;
    /**
     * Holds every page loaded so far; the whole list is handed to the adapter after each append.
     */
    private ArrayList<EnterMoneyEntity.DataBean.SecordListBean> dataList = new ArrayList<>();
    BGARefreshLayout refreshLayout;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_enter_money;
    }


    @Override
    protected void initListener() {
        // Starts the first load from a clean state, just as a pull-to-refresh does.
        dataList.clear();
        pageIndex = 1;
        requestData();
    }

    private void findViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.rcv_enter_money);
        refreshLayout = (BGARefreshLayout) view.findViewById(R.id.rl_refresh);
        emptyStub = (ViewStub) view.findViewById(R.id.stub_empty_data);
    }

    // Requests the current page; type 0 loads all entries, 1 the "W" entries, 2 the "D" entries
    private void requestData() {
        switch (type) {
            case 0:
                presenter.enterMoney("", "", "", pageIndex + "", pageSize + "");
                break;
            case 1:
                presenter.enterMoney("W", "", "", pageIndex + "", pageSize + "");

                break;
            case 2:
                presenter.enterMoney("D", "", "", pageIndex + "", pageSize + "");

                break;
        }
    }

    @Override
    protected void initView() {
        // The view fields used here are assigned in onViewCreated before the super call.
        emptyView = emptyStub.inflate();
        if (getArguments() != null) {
            type = getArguments().getInt(AppConfig.incomeStatusKey);
        }
        presenter.attachView(this);
        if (getActivity() != null) {
            initRefreshLayout();
            adapter = new EnterMoneyAdapter(getActivity());
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // The 10dp gap is converted to pixels for the current screen density.
            recyclerView.addItemDecoration(new SpacesItemDecoration((int) DensityUtils.dp2px(getActivity(), 10.0F)));
            recyclerView.setAdapter(adapter);
        }
    }


    private void initRefreshLayout() {
        refreshLayout.setDelegate(this);
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getActivity(), true);
        refreshViewHolder.setLoadMoreBackgroundColorRes(R.color.common_bg);
        refreshViewHolder.setRefreshViewBackgroundColorRes(R.color.common_bg);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);


    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        findViews(view);
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // With pageSize 10 and totalCount 25, page 2 covers 20 < 25, so page 3 is requested; on
        // page 3, 30 < 25 fails and false tells the layout there is nothing more to load.
        if (pageSize * pageIndex < totalCount) {
            pageIndex++;
            requestData();
            return true;
        } else {
            return false;
        }

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Clearing first makes the page-1 response replace the list instead of being appended to
        // old rows.
        dataList.clear();
        pageIndex = 1;
        requestData();
    }

    @Override
    public void showError(String message) {
        // Undoes the load-more increment so the next attempt asks for the same page again; page 1
        // is never lowered.
        if (pageIndex > 1) {
            pageIndex--;
        }
        // Both indicators are ended because the failed request may have come from either gesture.
        refreshLayout.endLoadingMore();
        refreshLayout.endRefreshing();
        ToastHelper.showShort(message);
    }

    @Override
    public void showMessage(String message) {
        showError(message);
    }


    @Override
    public void showResult(EnterMoneyEntity.DataBean data) {
        refreshLayout.endLoadingMore();
        refreshLayout.endRefreshing();
        // A null or empty page leaves totalCount and the accumulated list unchanged.
        if (data.getSecordList() != null && data.getSecordList().size() > 0) {
            totalCount = data.getTotalCount();
            //数据
            dataList.addAll(data.getSecordList());
            adapter.setData(dataList);
        }
        // Visibility follows the accumulated list, so an empty later page keeps earlier rows on
        // screen.
        if (dataList.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }
}
