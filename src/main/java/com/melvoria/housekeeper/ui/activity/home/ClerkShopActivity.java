/*
 * Lists the shops linked to one clerk. initData reads the clerk record from the intent and sets up
 * a list showing each shop's name, then starts the load. The presenter returns the result through
 * showShops, which puts it into the adapter.
 */
package com.melvoria.housekeeper.ui.activity.home;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.entities.AllShopEntity;
import com.melvoria.housekeeper.mvp.model.entities.MineShopAdminEntity;
import com.melvoria.housekeeper.mvp.presenter.ClerkShopPresenter;

/**
 * 店员关联门店: the shops of the clerk passed under "info", as the clerk screen opens it in edit and
 * details mode; the presenter loads them by the clerk's type and id.
 */
public class ClerkShopActivity extends XActivity<ClerkShopPresenter> {

    private RecyclerView shopList;
    private BaseQuickAdapter<AllShopEntity.DataBean, BaseViewHolder> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_clerk_shop;
    }

    @Override
    public void bindUI(View rootView) {
        shopList = findViewById(R.id.rcv_shop);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Sets the title on the title bar that the base activity provides.
        titleBar.getTitleTextView().setText("关联门店");
        // The clerk record arrives serialized under "info". Its admin type and id key the request
        // at the end of this method.
        MineShopAdminEntity.DataList info = (MineShopAdminEntity.DataList) getIntent().getSerializableExtra("info");
        shopList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data. Each row shows only the shop's name.
        adapter = new BaseQuickAdapter<AllShopEntity.DataBean, BaseViewHolder>(R.layout.item_clerk_shop, null) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, AllShopEntity.DataBean item) {
                holder.setText(R.id.tv_shop_name, item.getShopName());
            }
        };
        adapter.bindToRecyclerView(shopList);
        // The list is bound before the load starts, so showShops always has a bound adapter to
        // fill.
        getPresenter().loadShopAdminInfo(info.getShopAdminType(), info.getId());
    }

    @Override
    public ClerkShopPresenter createPresenter() {
        return new ClerkShopPresenter();
    }

    public void showShops(AllShopEntity entity) {
        // Overwrites any earlier rows with the response's data list.
        adapter.setNewData(entity.getData());
    }
}
