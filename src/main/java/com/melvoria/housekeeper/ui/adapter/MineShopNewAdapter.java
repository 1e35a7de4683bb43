package com.melvoria.housekeeper.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.entities.MineShopNewEntity;

/**
 * 我的门店: one swipe row per shop. The two bind rows open the shop's devices and clerks, and the
 * swiped-out button closes the shop.
 */
public class MineShopNewAdapter extends BaseQuickAdapter<MineShopNewEntity.DataBean.DataListBean, BaseViewHolder> {

    public MineShopNewAdapter() {
        super(R.layout.mine_shop_new_item, null);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MineShopNewEntity.DataBean.DataListBean item) {
        holder.setText(R.id.tv_shop_name, item.getShop_name());
        holder.setText(R.id.tv_shop_code, "门店编号：" + item.getShop_code());
        holder.setText(R.id.tv_shop_status, 1 == item.getShop_status() ? "营业中" : "已关店");
        holder.setText(R.id.tv_device_count, "关联收银：" + item.getTotal_device());
        holder.setText(R.id.tv_admin_count, "关联店员：" + (item.getTotalShopAdmin() == null ? "0" : item.getTotalShopAdmin()));
        holder.addOnClickListener(R.id.ll_bind_shop1);
        holder.addOnClickListener(R.id.ll_bind_shop2);
        holder.addOnClickListener(R.id.ll_unbind_shop);
    }
}
