/*
 * Builds the daily receivables list: initData makes an adapter over an empty list, attaches it to
 * the RecyclerView with an empty-state layout, then asks the presenter to load. The presenter
 * hands the rows back through showPayList, which swaps them into the adapter.
 */
package com.melvoria.housekeeper.ui.activity.home;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.bean.ArDayPayBean;
import com.melvoria.housekeeper.mvp.presenter.ArDayPayPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 天天收: the merchant's daily receivables, one row per day the server lists.
 */
public class ArDayDayPayActivity extends XActivity<ArDayPayPresenter> {

    RecyclerView rv;

    private BaseQuickAdapter<ArDayPayBean, BaseViewHolder> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ar_day_pay;
    }

    @Override
    public ArDayPayPresenter createPresenter() {
        return new ArDayPayPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        adapter = new BaseQuickAdapter<ArDayPayBean, BaseViewHolder>(R.layout.item_ar_day_pay, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, ArDayPayBean item) {
            }
        };
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter.bindToRecyclerView(rv);
        // BaseQuickAdapter inflates this layout into the bound RecyclerView, so bindToRecyclerView
        // must come first. The empty view shows whenever the adapter holds no rows.
        adapter.setEmptyView(R.layout.layout_data_empty);
        getPresenter().loadDayPayList();
    }

    public void showPayList(List<ArDayPayBean> list) {
        // Replaces the whole list, so each call shows only the latest rows.
        adapter.setNewData(list);
    }
}
