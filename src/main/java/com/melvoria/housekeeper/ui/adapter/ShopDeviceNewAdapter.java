/*
 * Binds daily transaction totals to rows showing the transaction date, the order count and the
 * total amount. The amount is shown as the entity's string, with no formatting.
 */
package com.melvoria.housekeeper.ui.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.entities.TransTotalEntity;

import java.util.List;

public class ShopDeviceNewAdapter extends BaseQuickAdapter<TransTotalEntity.DataBean.DataListBean, BaseViewHolder>{

    public ShopDeviceNewAdapter(@Nullable List<TransTotalEntity.DataBean.DataListBean> data){
        super(R.layout.layout_shop_device_new_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, TransTotalEntity.DataBean.DataListBean item){
        holder.setText(R.id.tv_time,item.getTransDate());
        // The %d pattern needs getTotalCount to return an integral type; a count of 12 yields
        // "共12笔".
        holder.setText(R.id.tv_order_num,String.format("共%d笔",item.getTotalCount()));
        holder.setText(R.id.tv_money,item.getTotalAmount());
    }

}
