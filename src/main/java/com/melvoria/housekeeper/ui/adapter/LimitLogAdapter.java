/*
 * Binds one limit-raise application per row: its creation time, the single and daily maximum
 * amounts, and a coloured status label chosen from a string status code.
 */
package com.melvoria.housekeeper.ui.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.entities.LimitLogEntity;
import com.melvoria.housekeeper.utils.DateUtils;
import com.melvoria.housekeeper.utils.NumberFormatter;
import com.melvoria.housekeeper.utils.RvBaseViewHolder;

import java.util.Date;
import java.util.List;

public class LimitLogAdapter extends BaseQuickAdapter<LimitLogEntity.DataBean.DataListBean, RvBaseViewHolder> {

    public LimitLogAdapter(@Nullable List<LimitLogEntity.DataBean.DataListBean> data) {
        super(R.layout.layout_limit_log_item, data);
    }

    @Override
    protected void convert(@NonNull RvBaseViewHolder helper, LimitLogEntity.DataBean.DataListBean item) {
        // createTime is treated as epoch milliseconds by new Date(long) and shown to the second.
        helper.setText(R.id.tv_create_time, DateUtils.formatDate(new Date(item.getCreateTime()), "yyyy-MM-dd HH:mm:ss"));
        // The numeric limits are turned into strings before being passed to
        // NumberFormatter.toPlainString2.
        helper.setText(R.id.tv_once_limit, NumberFormatter.toPlainString2(item.getCurrentSingleMaxAmt()+""));
        helper.setText(R.id.tv_day_limit, NumberFormatter.toPlainString2(item.getCurrentDayTotalMaxAmt()+""));
        TextView tvOrderStatus=(TextView)helper.getView(R.id.tv_order_status);
        // Status codes compare as strings. "0" is in progress in green, "1" succeeded in black and
        // "2" failed in the failure colour. TextUtils.equals accepts null, so a null or unknown
        // code falls through to the failure label.
        if(TextUtils.equals(item.getApplyStatus(),"0")){
            tvOrderStatus.setText("处理中");
            tvOrderStatus.setTextColor(mContext.getResources().getColor(R.color.color_green));

        }else if(TextUtils.equals(item.getApplyStatus(),"1")){

            tvOrderStatus.setText("提额成功");
            tvOrderStatus.setTextColor(mContext.getResources().getColor(R.color.black));
        }else if(TextUtils.equals(item.getApplyStatus(),"2")){
            tvOrderStatus.setText("提额失败");
            tvOrderStatus.setTextColor(mContext.getResources().getColor(R.color.pay_failure));

        }else{
            tvOrderStatus.setText("提额失败");
            tvOrderStatus.setTextColor(mContext.getResources().getColor(R.color.pay_failure));
        }
    }
}
