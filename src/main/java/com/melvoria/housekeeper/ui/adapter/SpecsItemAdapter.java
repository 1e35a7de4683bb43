/*
 * Binds one option cell of a specification group's grid: the description goes to tv_name, and the
 * price, formatted by TextHelper.formatDecimal, goes to tv_price; the adapter holds no state of
 * its own and adds no click handling.
 */
package com.melvoria.housekeeper.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.bean.SpecsBean;
import com.melvoria.housekeeper.utils.TextHelper;

import java.util.List;

public class SpecsItemAdapter extends BaseQuickAdapter<SpecsBean, BaseViewHolder> {
    public SpecsItemAdapter(List<SpecsBean> data) {
        super(R.layout.specs_item_item,data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, SpecsBean item) {
        holder.setText(R.id.tv_name, item.getSpecsDesc());
        holder.setText(R.id.tv_price, TextHelper.formatDecimal(item.getSpecsPrice()));
    }
}
