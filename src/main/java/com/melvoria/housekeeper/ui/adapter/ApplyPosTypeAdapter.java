/*
 * Binds each product category to a one-text row showing its name. The adapter is built without
 * data, so the screen has to supply the categories later through BaseQuickAdapter's data methods.
 */
package com.melvoria.housekeeper.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.entities.ApplyPosEntity;

/**
 * 申请新设备: one row per device category the merchant may apply for.
 */
public class ApplyPosTypeAdapter extends BaseQuickAdapter<ApplyPosEntity.DataBean.ProductCategoryListBean, BaseViewHolder> {

    public ApplyPosTypeAdapter() {
        super(R.layout.apply_pos_type_item, null);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ApplyPosEntity.DataBean.ProductCategoryListBean item) {
        holder.setText(R.id.tv_type_name, item.getProduct_category_name());
    }
}
