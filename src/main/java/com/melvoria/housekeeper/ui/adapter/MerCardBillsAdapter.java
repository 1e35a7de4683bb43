/*
 * Binds one card transaction per row: the customer mobile with the name in full-width brackets,
 * the amount and time as delivered strings, a status label and a fixed card icon.
 */
package com.melvoria.housekeeper.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.entities.MerCardDeleteBean;
import com.melvoria.housekeeper.utils.RvBaseViewHolder;

public class MerCardBillsAdapter extends BaseQuickAdapter<MerCardDeleteBean.RowsBean, RvBaseViewHolder> {
    public MerCardBillsAdapter() {
        super(R.layout.mer_card_bills_item);

    }

    @Override
    protected void convert(@NonNull RvBaseViewHolder helper, MerCardDeleteBean.RowsBean item) {
        helper.setText(R.id.tv_collect_title,item.getCustomerMobile()+"（"+item.getCustomerName()+"）");
        helper.setText(R.id.tv_collect_money,item.getOrderAmt());
        helper.setText(R.id.tv_collect_time,item.getCreateTime());
        String status="";
        // Only statuses 0, 1, 3 and 4 have labels. Any other value, including 2, leaves the label
        // empty.
        switch (item.getStatus()) {
            case 0:
                status="处理中";
                break;
            case 1:
                status="支付成功";
                break;
            case 3:
                status="3支付失败";
                break;
            case 4:
                status="4已退款";
                break;
        }
        helper.setText(R.id.tv_collect_type,status);
        ImageView imageView=(ImageView)  helper.getView(R.id.iv_collect_icon);
        imageView.setImageResource(R.mipmap.img_card_logo4);
    }
}
