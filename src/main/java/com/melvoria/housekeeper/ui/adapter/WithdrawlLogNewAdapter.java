/*
 * Binds withdrawal log entries to the shared credit-log row layout: bank name with the card tail,
 * the formatted amount, the trade time and the fee.
 */
package com.melvoria.housekeeper.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.entities.WithdralLogEntity;
import com.melvoria.housekeeper.utils.RvBaseViewHolder;
import com.melvoria.housekeeper.utils.NumberFormatter;
import com.melvoria.housekeeper.utils.DateUtils;

import java.util.Date;

public class WithdrawlLogNewAdapter extends BaseQuickAdapter<WithdralLogEntity.DataBean.DataListBean,RvBaseViewHolder> {
    public WithdrawlLogNewAdapter() {
        super(R.layout.layout_credit_log_sub_item);
    }

    @Override
    protected void convert(@NonNull RvBaseViewHolder holder, WithdralLogEntity.DataBean.DataListBean item) {
        holder.setText(R.id.tv_bank_name,item.getTxBankName()+" (尾号"+item.getTxCard()+")");
        // The amount and the fee are turned into strings with +"" before NumberFormatter formats
        // them, and then "元" is appended.
        holder.setText(R.id.tv_order_money, NumberFormatter.formatAmount(item.getAmount()+"") + "元");
        // tradeDate is handed to the Date constructor, so it is read as milliseconds since the
        // epoch and shown to the second on a 24-hour clock.
        holder.setText(R.id.tv_time, DateUtils.formatDate((new Date(item.getTradeDate())),"yyyy-MM-dd HH:mm:ss"));
        holder.setText(R.id.tv_order_fee,"手续费"+NumberFormatter.formatAmount(item.getFee()+"")+"元");
    }
}
