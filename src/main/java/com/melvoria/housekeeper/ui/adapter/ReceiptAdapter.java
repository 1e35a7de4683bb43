/*
 * Binds receipt entries into swipeable rows. Each row shows the name, payer count, amount,
 * validity period and open or closed status. When the receipt's creator fixes the amount it is
 * shown in large text; otherwise a "payer enters" label is shown. A tap on the row's surface goes
 * to the listener set through setOnReceiptClickListener. The view revealed by swiping
 * (ll_unbind_shop) is reported through the base adapter's child-click mechanism instead.
 */
package com.melvoria.housekeeper.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.daimajia.swipe.SwipeLayout;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.entities.ReceiptBean;
import com.melvoria.housekeeper.utils.DateUtils;
import com.melvoria.housekeeper.utils.NumberFormatter;
import com.melvoria.housekeeper.utils.RvBaseViewHolder;

import java.util.Date;

import app.common.AppConfig;

/**
 * 收款列表适配器
 */
public class ReceiptAdapter extends BaseQuickAdapter<ReceiptBean.RowsBean, RvBaseViewHolder> {
    public ReceiptAdapter() {
        super(R.layout.layout_receipt_item);
    }

    public void setOnReceiptClickListener(OnReceiptClickListener listener) {
        this.listener = listener;
    }

    /**
     * May be null; taps on a row are ignored until a listener is set.
     */
    OnReceiptClickListener listener;

    public interface OnReceiptClickListener {
        void onReceiptClick(ReceiptBean.RowsBean item);
    }

    @Override
    protected void convert(@NonNull RvBaseViewHolder helper, ReceiptBean.RowsBean item) {
        helper.setText(R.id.tv_title, item.getReceiptName());
        helper.setText(R.id.tv_receipt_num, "付款人数：" + item.getReceiptOrderTotal() + "人");
        TextView tv_receipt_amt = helper.getView(R.id.tv_receipt_amt);

        // createType 0 means a fixed amount, shown at 18sp. Any other value shows the 14sp "付款方输入"
        // label instead of a number.
        if (item.getCreateType() == 0) {
            tv_receipt_amt.setTextSize(18);
            tv_receipt_amt.setText(NumberFormatter.formatAmount(item.getReceiptAmount() + ""));
        } else {
            tv_receipt_amt.setTextSize(14);
            tv_receipt_amt.setText("付款方输入");
        }

        // Create and end times are epoch-millisecond strings. If either fails to parse, the
        // exception is printed and the time text is not set during this bind.
        try {
            String start = DateUtils.formatDate(new Date(Long.parseLong(item.getCreateTime())), "yy年M月d日");
            String end = DateUtils.formatDate(new Date(Long.parseLong(item.getEndTime())), "yy年M月d日");
            // The end time is formatted in full and compared with AppConfig.defaultExpireTime. A
            // match means the receipt has no end, so "不限" replaces the end date, for example
            // 收款时间：24年3月1日-不限.
            String timeStr = AppConfig.defaultExpireTime.equals(DateUtils.formatDate(new Date(Long.parseLong(item.getEndTime())), "yyyy-MM-dd HH:mm:ss")) ? "不限" : end;
            helper.setText(R.id.tv_receipt_time, String.format("收款时间：%s-%s", start, timeStr));
        } catch (Exception e) {
            e.printStackTrace();
        }

        TextView tv_status = helper.getView(R.id.tv_status);
        // Status 0 is shown as collecting, with white text on red. Every other value is shown as
        // closed, in gray.
        if (item.getStatus() == 0) {
            tv_status.setText("收款中");
            tv_status.setTextColor(mContext.getResources().getColor(R.color.white));
            tv_status.setBackgroundResource(R.drawable.shape_status_red);
        } else {
            tv_status.setText("已关闭");
            tv_status.setTextColor(mContext.getResources().getColor(R.color.gray_69));
            tv_status.setBackgroundResource(R.drawable.shape_status_gray);
        }

        // 设置item点击事件
        helper.addOnClickListener(R.id.ll_unbind_shop);
        // The click is attached to the swipe layout's surface view, not the whole item. Taps on
        // the revealed swipe area therefore do not reach this listener.
        SwipeLayout mSwipeLayout = helper.getView(R.id.sl_swipe);
        View ll_surface = mSwipeLayout.getSurfaceView();
        ll_surface.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onReceiptClick(item);
                }
            }
        });
    }
}
