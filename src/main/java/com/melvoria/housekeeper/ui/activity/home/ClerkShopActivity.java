package com.melvoria.housekeeper.ui.activity.home;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.base.BaseActivity;
import com.melvoria.housekeeper.mvp.model.entities.AllShopEntity;
import com.melvoria.housekeeper.mvp.model.entities.MineShopAdminEntity;

/**
 * 店员关联门店: the shops of the clerk passed under "info", as the clerk screen opens it in edit and
 * details mode.
 */
public class ClerkShopActivity extends BaseActivity {

    private RecyclerView shopList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clerk_shop;
    }

    @Override
    public void bindUI(View rootView) {
        shopList = findViewById(R.id.rcv_shop);
    }

    @Override
    protected void initView() {
        actionBar.getTitleTextView().setText("关联门店");
        MineShopAdminEntity.DataList info = (MineShopAdminEntity.DataList) getIntent().getSerializableExtra("info");
        shopList.setLayoutManager(new LinearLayoutManager(this));
        BaseQuickAdapter<AllShopEntity.DataBean, BaseViewHolder> adapter =
                new BaseQuickAdapter<AllShopEntity.DataBean, BaseViewHolder>(R.layout.item_clerk_shop, info.getShops()) {
                    @Override
                    protected void convert(@NonNull BaseViewHolder holder, AllShopEntity.DataBean item) {
                        holder.setText(R.id.tv_shop_name, item.getShopName());
                    }
                };
        adapter.bindToRecyclerView(shopList);
    }

    @Override
    protected void initListener() {
    }
}
