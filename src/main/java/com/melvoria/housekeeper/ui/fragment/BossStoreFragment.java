/*
 * Shows the stores of one type as an expandable list, with pull-to-refresh and an empty state.
 * newInstance puts the type into the arguments, and initView reads it, builds the expandable
 * adapter from an empty list and that type, and wires up refresh. initListener asks the presenter
 * for stores of that type. Results arrive in showStores or showError, and both end the refresh
 * animation.
 */
package com.melvoria.housekeeper.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.base.BaseFragment;
import com.melvoria.housekeeper.mvp.model.entities.StoreEntity;
import com.melvoria.housekeeper.mvp.presenter.BossStoresPresenter;
import com.melvoria.housekeeper.ui.adapter.StoreExpandableAdapter;
import com.melvoria.housekeeper.utils.RvDefaultItemAnimator;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.util.ArrayList;
import java.util.List;


import contract.StoreContract;


/**
 * 门店的处理。
 */
public class BossStoreFragment extends BaseFragment implements StoreContract.View2 {

    RecyclerView recyclerView;
    StoreExpandableAdapter storeAdapter;

    SmartRefreshLayout refreshLayout;
    private BossStoresPresenter presenter = new BossStoresPresenter();

    ViewStub emptyStub;
    private View emptyView;

    /**
     * Keeps "1" only when the fragment has no arguments; otherwise initView replaces it with the
     * "type" argument.
     */
    private String storeType = "1";

    private void initViews(View rootview) {
        refreshLayout = rootview.findViewById(R.id.srl_refresh);
        recyclerView = rootview.findViewById(R.id.rv);
        emptyStub = rootview.findViewById(R.id.vsb_empty);
    }

    public static BossStoreFragment newInstance(String type){
        BossStoreFragment fragment = new BossStoreFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showError(String msg) {
        ToastHelper.showShort(msg);
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void showStores(List<StoreEntity.DataBean> dataBeans) {
        // With data the list is shown and the empty view hidden, while null or empty data does the
        // reverse, so only one of the two is visible at a time.
        if (dataBeans != null && dataBeans.size() > 0) {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // replaceData swaps in the new list, and expandAll then opens every group so its child
            // rows show without a tap.
            storeAdapter.replaceData(dataBeans);
            storeAdapter.expandAll();
        } else {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    protected void initListener() {
        presenter.loadStores(storeType);
    }

    @Override
    protected void initView() {
        presenter.attachView(this);

        // ViewStub.inflate can run only once, so initView must not run twice on the same view.
        emptyView = emptyStub.inflate();
        if (getArguments() != null) {
            storeType = getArguments().getString("type");
        }

        // The adapter starts empty with capacity 0, and rows arrive later through replaceData in
        // showStores.
        List<MultiItemEntity> dataBeans = new ArrayList<>(0);

        // The adapter is given the same store type that initListener sends to the presenter.
        storeAdapter = new StoreExpandableAdapter(dataBeans, getActivity(), storeType);

        recyclerView.setItemAnimator(new RvDefaultItemAnimator());

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(storeAdapter);
        //子项点击监听
        storeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        //刷新监听
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshContainer) {
                initListener();
            }
        });
    }

    @Override
    public int getLayoutId() {
        // Reuses the merchant list layout, so that layout must keep the ids srl_refresh, rv and
        // vsb_empty that initViews looks up.
        return R.layout.fragment_merchant;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Binds the views before the base class's onViewCreated, so they are set for anything that
        // call leads to.
        initViews(view);
        super.onViewCreated(view, savedInstanceState);
    }
}
