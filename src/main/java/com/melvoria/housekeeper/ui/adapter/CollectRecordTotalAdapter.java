/*
 * Binds one daily summary row: the transaction date, the count as "共N笔" and the formatted total
 * amount.
 */
package com.melvoria.housekeeper.ui.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.entities.TransTotalEntity;
import com.melvoria.housekeeper.utils.NumberFormatter;

import java.util.List;

public class CollectRecordTotalAdapter extends BaseQuickAdapter<TransTotalEntity.DataBean.DataListBean, BaseViewHolder> {

    public CollectRecordTotalAdapter(@Nullable List<TransTotalEntity.DataBean.DataListBean> data) {
        super(R.layout.collect_record_day_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TransTotalEntity.DataBean.DataListBean item) {

        helper.setText(R.id.tv_time, item.getTransDate());
        // %d only accepts an integral argument, so getTotalCount must return an integer type or
        // String.format throws IllegalFormatConversionException.
        helper.setText(R.id.tv_order_num, String.format("共%d笔", item.getTotalCount()));
        helper.setText(R.id.tv_money, NumberFormatter.formatAmount(item.getTotalAmount()));
    }
}
