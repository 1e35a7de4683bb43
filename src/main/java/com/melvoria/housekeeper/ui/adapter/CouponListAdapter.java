/*
 * Binds coupon rows in one of two layouts chosen by item type 1 or 2. One convert fills both
 * layouts through the same view ids: amount, threshold rule, title, validity period, taken and
 * remaining counts, a status image and a clickable create button.
 */
package com.melvoria.housekeeper.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.entities.CouponBodyBean;
import com.melvoria.housekeeper.utils.RvBaseViewHolder;
import com.melvoria.housekeeper.utils.TextHelper;

import java.util.List;

public class CouponListAdapter extends BaseMultiItemQuickAdapter<CouponBodyBean.DataBean.RowsBean, RvBaseViewHolder> {


    public CouponListAdapter(List<CouponBodyBean.DataBean.RowsBean> data) {
        super(data);
        // Each RowsBean's getItemType value picks which layout is inflated. Type 1 uses
        // coupon_list_item and type 2 uses coupon_list_item2.
        this.addItemType(1, R.layout.coupon_list_item);
        this.addItemType(2, R.layout.coupon_list_item2);
    }

    @Override
    protected void convert(@NonNull RvBaseViewHolder helper, CouponBodyBean.DataBean.RowsBean item) {
        helper.setText(R.id.tv_amt, TextHelper.formatDecimal(item.getUsedAmount() + ""));
        helper.setText(R.id.tv_rule, "满" + TextHelper.formatDecimal(item.getWithAmount() + "") + "元可用");
        helper.setText(R.id.tv_type, item.getTitle());
        // Keeps only the first ten characters of the start and end times. If either is null or
        // shorter, the exception falls back to printing the raw values joined by "-".
        try {
            helper.setText(R.id.tv_time, "可用时间：" + item.getValidStartTime().substring(0, 10) + "至" + item.getValidEndTime().substring(0, 10));
        } catch (Exception e) {
            e.printStackTrace();
            helper.setText(R.id.tv_time, "可用时间：" + item.getValidStart() + "-" + item.getValidEndTime());
        }
        helper.setText(R.id.tv_get_num, "已领取：" + item.getTookCount() + "张");
        // Remaining is quota minus taken. For example, quota 100 with 30 taken shows "剩余：70".
        helper.setText(R.id.tv_remain_num, "剩余：" + (item.getQuota() - item.getTookCount()));
        // Clicks on the create button reach the adapter's item-child click listener, not the row
        // click listener.
        helper.addOnClickListener(R.id.stv_create);
        // Only statuses 1, 2 and 3 set an image. Other values leave the image untouched.
        switch (item.getStatus()) {
            case 1:
                helper.setImageResource(R.id.iv, R.mipmap.img_ing);
                break;
            case 2:
                helper.setImageResource(R.id.iv, R.mipmap.img_invalid);
                break;
            case 3:
                helper.setImageResource(R.id.iv, R.mipmap.img_end);
                break;
        }
    }
}
