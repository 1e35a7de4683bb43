/*
 * Binds one cancelled card per row with the customer, the cancelled balance, the refunded balance
 * and the update time.
 */
package com.melvoria.housekeeper.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.entities.MerCardDeleteBean;
import com.melvoria.housekeeper.utils.RvBaseViewHolder;

public class MerCardDeleteAdapter extends BaseQuickAdapter<MerCardDeleteBean.RowsBean, RvBaseViewHolder> {
    public MerCardDeleteAdapter() {
        super(R.layout.layout_mer_card_delete_item);

    }

    @Override
    protected void convert(@NonNull RvBaseViewHolder helper, MerCardDeleteBean.RowsBean item) {
        helper.setText(R.id.tv_name,item.getCustomerMobile()+"（"+item.getCustomerName()+"）");
        // replace removes every minus sign, so "-50.00" shows as "50.00". Both amounts must be
        // non-null strings.
        helper.setText(R.id.tv_amt,"销卡余额（元）:"+item.getOrderAmt().replace("-",""));
        helper.setText(R.id.tv_amt_refund,"退还余额（元）:"+item.getAddBalance().replace("-",""));
        helper.setText(R.id.tv_time,item.getUpdateTime());
    }
}
