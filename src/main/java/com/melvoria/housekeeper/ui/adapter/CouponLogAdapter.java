/*
 * Shows a coupon-use log as one flat list: each date header is followed by its detail rows.
 * Headers show the date, the count and the total. Each child shows goods details, and its
 * background and divider are chosen by looking at its neighbours in mData, so the children of one
 * date look like a single rounded card.
 */
package com.melvoria.housekeeper.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.entities.CouponLogEntity;
import com.melvoria.housekeeper.utils.GlideImageLoader;
import com.melvoria.housekeeper.utils.NumberFormatter;
import com.melvoria.housekeeper.utils.RvBaseViewHolder;

import java.util.List;

public class CouponLogAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, RvBaseViewHolder> {

    /**
     * The view type of header rows. The literal 1 used in convertDetailItem is the same value as
     * TYPE_CHILD.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_CHILD = 1;

    public CouponLogAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_HEADER, R.layout.layout_credit_log_item);
        addItemType(TYPE_CHILD, R.layout.layout_coupon_log_sub_item);
    }

    private void convertDetailItem(RvBaseViewHolder helper, CouponLogEntity.DataBean.DataListBean.DetailListBean item) {
        // Looks up the previous item. A child is expected to follow a header or another child, so
        // a child at position 0 would index -1 and throw.
        int pos = helper.getAdapterPosition() - 1;
        MultiItemEntity prev = mData.get(pos);

        pos = helper.getAdapterPosition() + 1;

        MultiItemEntity next = null;
        // The last row in the list has no next item, so next stays null.
        if (pos < mData.size()) {
            next = mData.get(pos);
        }

        // A divider is drawn only when another child follows, that is, between children of the
        // same date.
        if (next != null && next.getItemType() == 1) {
            helper.setVisible(R.id.line, true);
        } else {
            helper.setVisible(R.id.line, false);
        }

        // Round the corners of the first and last child in each group
        if (prev.getItemType() == TYPE_HEADER) {
            // First child with a sibling after it gets shape_top, and an only child gets
            // shape_corners. Middle children get plain white and the last child gets shape_bottom.
            // For example, header, A, B, C, header gives A top, B white, C bottom.
            if (next != null) {
                if (next.getItemType() == 1) {
                    helper.setBackgroundRes(R.id.content, R.drawable.shape_top);
                } else {
                    helper.setBackgroundRes(R.id.content, R.drawable.shape_corners);
                }
            } else {
                helper.setBackgroundRes(R.id.content, R.drawable.shape_corners);
            }
        } else {
            if (next != null) {
                if (next.getItemType() == 1) {
                    helper.setBackgroundRes(R.id.content, R.color.white);
                } else {
                    helper.setBackgroundRes(R.id.content, R.drawable.shape_bottom);
                }
            } else {
                helper.setBackgroundRes(R.id.content, R.drawable.shape_bottom);
            }
        }
        helper.setText(R.id.tv_name, item.getGoodsName());
        helper.setText(R.id.tv_order_money, NumberFormatter.formatAmount(item.getCouponAmt() + "") + "元");
        helper.setText(R.id.tv_time, item.getCheckTime());
        helper.setText(R.id.tv_order_status, item.getCheckStatusDesc());
        ImageView imageView = helper.getView(R.id.iv);
        GlideImageLoader.load(mContext, item.getGoodsUrl(), imageView);
    }

    private void convertHeader(RvBaseViewHolder helper, CouponLogEntity.DataBean.DataListBean dateListBean) {
        helper.setText(R.id.tv_time, dateListBean.getDate());
        // Produces text of the form "共<count>笔 <formatted total>元".
        helper.setText(R.id.tv_order_money, "共" + dateListBean.getCount() + "笔 " + NumberFormatter.formatAmount(dateListBean.getTotalAmt() + "") + "元");
        // Made visible on every bind so the header always shows the total, whatever state the
        // layout starts in.
        helper.setVisible(R.id.tv_order_money, true);
    }

    @Override
    protected void convert(@NonNull RvBaseViewHolder helper, MultiItemEntity item) {
        // Dispatches by view type and casts to the matching bean. The cast fails if an item's type
        // does not match its class, and any type other than 0 or 1 throws.
        switch (helper.getItemViewType()) {
            case TYPE_HEADER: {
                CouponLogEntity.DataBean.DataListBean detailListBean = (CouponLogEntity.DataBean.DataListBean) item;
                convertHeader(helper, detailListBean);
                break;
            }
            case TYPE_CHILD: {
                CouponLogEntity.DataBean.DataListBean.DetailListBean detailListBean = (CouponLogEntity.DataBean.DataListBean.DetailListBean) item;
                convertDetailItem(helper, detailListBean);
                break;
            }
            default:
                throw new IllegalStateException("Unexpected value: " + helper.getItemViewType());
        }
    }
}
