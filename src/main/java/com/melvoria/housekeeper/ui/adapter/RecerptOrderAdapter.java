/*
 * Binds payment flow records into rows showing the payer name, amount, time and a comma-joined
 * summary of payer details. The name falls back across the retail, property and education fields.
 * The detail line concatenates every non-empty field in a fixed order.
 */
package com.melvoria.housekeeper.ui.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.entities.ReceiptOrderBean;
import com.melvoria.housekeeper.utils.DateUtils;
import com.melvoria.housekeeper.utils.NumberFormatter;
import com.melvoria.housekeeper.utils.RvBaseViewHolder;

import java.util.Date;

/**
 * 流水列表适配器
 */
public class RecerptOrderAdapter extends BaseQuickAdapter<ReceiptOrderBean.RowsBean, RvBaseViewHolder> {
    public RecerptOrderAdapter() {
        super(R.layout.layout_receipt_order_item);
    }


    /**
     * Joins values with commas and skips null or empty ones. For example, "A", null and "B" give
     * "A,B" with no leading or doubled comma.
     */
    private void appendNonEmpty(StringBuilder sb, String value) {
        if (!TextUtils.isEmpty(value)) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(value);
        }
    }

    @Override
    protected void convert(@NonNull RvBaseViewHolder helper, ReceiptOrderBean.RowsBean item) {
        // The first non-empty of retail payer name, property payer name and student name is shown.
        // "收款单" is used when all three are empty.
        helper.setText(R.id.tv_name, !TextUtils.isEmpty(item.getRetailPayerName()) ? item.getRetailPayerName() : !TextUtils.isEmpty(item.getPropertyPayerName()) ? item.getPropertyPayerName() : !TextUtils.isEmpty(item.getEducationStudentName()) ? item.getEducationStudentName() : "收款单");
        helper.setText(R.id.tv_amt, NumberFormatter.formatAmount(item.getOrderAmount() + ""));
        String timeStr = "";
        // timeStr stays "" when the time string fails to parse, so the time view is cleared
        // instead of keeping an earlier row's text.
        try {

            timeStr = DateUtils.formatDate(new Date(Long.parseLong(item.getChDateTime())), "yyyy-MM-dd HH:mm:ss");
        } catch (Exception e) {
            e.printStackTrace();
        }
        helper.setText(R.id.tv_time, timeStr);

        // Education, then property, then retail fields are appended in that order. A payer's name
        // can therefore also appear in the name line above.
        StringBuilder sb = new StringBuilder();
        appendNonEmpty(sb, item.getEducationParentName());
        appendNonEmpty(sb, item.getEducationParentPhone());
        appendNonEmpty(sb, item.getEducationStudentName());

        appendNonEmpty(sb, item.getPropertyPayerName());
        appendNonEmpty(sb, item.getPropertyPayerPhone());
        appendNonEmpty(sb, item.getPropertyCommunityName());
        appendNonEmpty(sb, item.getPropertyCommunityAddress());
        appendNonEmpty(sb, item.getPropertyCarNo());

        appendNonEmpty(sb, item.getRetailPayerName());
        appendNonEmpty(sb, item.getRetailPayerPhone());
        appendNonEmpty(sb, item.getRetailProvince());
        appendNonEmpty(sb, item.getRetailCity());
        appendNonEmpty(sb, item.getRetailArea());
        appendNonEmpty(sb, item.getRetailAddress());
        helper.setText(R.id.tv_msg, sb.toString());
    }
}
