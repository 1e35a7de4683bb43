/*
 * Binds each device to a row with its name, category, serial number and shop. It registers the two
 * row buttons as child clicks, so the screen's child-click listener tells them apart by view id.
 */
package com.melvoria.housekeeper.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.entities.DeviceEntity;

/**
 * 我的设备: one row per device. The row's two buttons open the device settings and its payment
 * code.
 */
public class MinePosNewAdapter extends BaseQuickAdapter<DeviceEntity.DataBean, BaseViewHolder> {

    public MinePosNewAdapter() {
        super(R.layout.mine_pos_new_item, null);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, DeviceEntity.DataBean item) {
        holder.setText(R.id.tv_pos_name, item.getDevice_name());
        holder.setText(R.id.tv_pos_type, item.getProduct_category_name());
        holder.setText(R.id.tv_pos_sn, "设备号：" + item.getSn());
        // A null shop name shows as an empty value after the label.
        holder.setText(R.id.tv_pos_shop, "所属门店：" + (item.getShop_name() == null ? "" : item.getShop_name()));
        // Both buttons report through the same child-click listener; the view id tells the
        // settings button from the payment-code button.
        holder.addOnClickListener(R.id.tv_set, R.id.tv_receive_code);
    }
}
