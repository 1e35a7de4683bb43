/*
 * Shows a ranked list of stores by order totals. Positions 0–2 get medal icons and tinted
 * backgrounds, and the rest get a white background with a numeric rank. Each row also shows the
 * store name, total order count and formatted total amount.
 */
package com.melvoria.housekeeper.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.bean.QrOrderSummaryBean;
import com.melvoria.housekeeper.utils.NumberFormatter;

public class QrReportAdapter2 extends BaseQuickAdapter<QrOrderSummaryBean, BaseViewHolder> {
    public QrReportAdapter2() {
        super(R.layout.qr_report_item2);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, QrOrderSummaryBean item) {


        // Position is looked up in the data list. Index 0 gets gold, 1 silver, 2 copper; index 5
        // hides the icon and shows "6".
        int level = getData().indexOf(item);
        int cvm = 0;
        int ivm = 0;
        if (level == 0) {
            cvm = R.mipmap.icon_gold;
            ivm = R.mipmap.img_yello;
        } else if (level == 1) {
            cvm = R.mipmap.icon_silver;
            ivm = R.mipmap.img_gray;
        } else if (level == 2) {
            cvm = R.mipmap.icon_copper;
            ivm = R.mipmap.img_brown;
        } else {
            cvm = 0;
            ivm = R.color.white;
        }

        helper.setBackgroundRes(R.id.ll_bg, ivm);
        ImageView iv = helper.getView(R.id.iv);
        TextView tv = helper.getView(R.id.tv);
        if (cvm != 0) {
            iv.setVisibility(View.VISIBLE);
            tv.setVisibility(View.GONE);
            iv.setImageResource(cvm);

        } else {
            iv.setVisibility(View.GONE);
            tv.setVisibility(View.VISIBLE);
            tv.setText((level + 1) + "");

        }

        helper.setText(R.id.tv_name,item.getStoreName());
        helper.setText(R.id.tv_count,item.getTotalCount()+"");
        // If formatAmount throws, the stack trace is printed and tv_amt keeps whatever text the
        // recycled holder last had, instead of the row failing to bind.
        try {
            helper.setText(R.id.tv_amt,NumberFormatter.formatAmount(item.getTotalAmountBase()));
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
