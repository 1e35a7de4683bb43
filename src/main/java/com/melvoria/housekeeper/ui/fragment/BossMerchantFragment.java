/*
 * Shows a pull-to-refresh list of merchants for one type given through the argument bundle.
 * newInstance stores the type, initView reads it back and wires the adapter, the empty view and
 * the refresh listener, and initListener asks the presenter for that type's merchants. The
 * presenter answers through showMerchants or showError, and both of them end the refresh
 * animation. Tapping a row opens the merchant deal screen with that row's number and name and the
 * same type.
 */
package com.melvoria.housekeeper.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.base.BaseFragment;
import com.melvoria.housekeeper.mvp.model.entities.MerchantEntity;
import com.melvoria.housekeeper.mvp.presenter.BossMerchantPresenter;
import com.melvoria.housekeeper.ui.activity.boss.MerchantDealActivity;
import com.melvoria.housekeeper.ui.adapter.MerchantAdapter;
import com.melvoria.housekeeper.ui.adapter.base.BaseRecyclerViewAdapter;
import com.melvoria.housekeeper.utils.ActivityLauncher;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;


import contract.MerchantContract;


/**
 * 老板 商户Fragment
 */
public class BossMerchantFragment extends BaseFragment implements MerchantContract.View2, BaseRecyclerViewAdapter.OnItemClickListener2<MerchantEntity.DataBean> {

    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    ViewStub emptyStub;
    private View emptyView;

    /**
     * Holds "1" only until initView replaces it with the "type" argument from newInstance; the
     * value goes unchanged to the presenter and to the deal screen.
     */
    private String type = "1";

    BossMerchantPresenter presenter = new BossMerchantPresenter();

    MerchantAdapter merchantAdapter;

    private void initViews(View rootView) {
        refreshLayout = rootView.findViewById(R.id.srl_refresh);
        recyclerView = rootView.findViewById(R.id.rv);
        emptyStub = rootView.findViewById(R.id.vsb_empty);
    }

    /**
     * Puts the type into the arguments under "type", the key initView reads, so the value is kept
     * when the system recreates the fragment.
     */
    public static BossMerchantFragment newInstance(String type){
        BossMerchantFragment fragment = new BossMerchantFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showError(String msg) {
        ToastHelper.showShort(msg);

        // finishRefresh stops the pull-to-refresh header so that an error does not leave it
        // spinning; the null check skips this while the layout is not bound yet.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void showMerchants(List<MerchantEntity.DataBean> dataBeans) {
        //商户的列表
        merchantAdapter.setData((ArrayList)dataBeans);

        // A null or empty list shows the empty view, and any rows keep it hidden.
        if (dataBeans != null && dataBeans.size() > 0) {
            emptyView.setVisibility(View.GONE);
            merchantAdapter.setData((ArrayList) dataBeans);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    protected void initListener() {
        //查询商户
        presenter.loadMerchants(type);
    }

    @Override
    protected void initView() {
        presenter.attachView(this);

        // ViewStub.inflate replaces the stub with its layout and can run only once, so this step
        // may happen only once for each created view.
        emptyView = emptyStub.inflate();

        type = getArguments().getString("type");
        //初始化商户适配器
        merchantAdapter = new MerchantAdapter(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(merchantAdapter);
        merchantAdapter.setItemClickListener(this);

        //刷新监听
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshContainer) {
                initListener();
            }
        });
    }

    @Override
    public void onItemClick(MerchantEntity.DataBean dataBean, int position) {
        //商户编号
        String merchantNo = dataBean.getMerchantNo();
        String merchantName = dataBean.getMerName();

        // Extras for the deal screen: the tapped row's merchant number and name, plus this list's
        // type.
        HashMap params = new HashMap<>();
        params.put("merchantNo", merchantNo);
        params.put("merName", merchantName);
        params.put("type", type);

        ActivityLauncher.startActivityWithExtras(getActivity(), MerchantDealActivity.class,params);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_merchant;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Binds the views before the base class's onViewCreated runs, so the fields are already
        // set for anything that call leads to.
        initViews(view);
        super.onViewCreated(view, savedInstanceState);
    }
}
