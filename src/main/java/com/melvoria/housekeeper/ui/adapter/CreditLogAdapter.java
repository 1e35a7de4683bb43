/*
 * Shows settlement logs as date headers, each followed by its transaction children. The owning
 * activity's getType() picks one of two modes. In mode 0, a child shows a bank name with the last
 * four card digits, amount, time and fee, and opens CreditDetailActivity when clicked. In mode 1,
 * a child shows the log type description, a signed amount, time and fee, and its click opens a
 * screen chosen by the log type. Headers show the date, and show count and total only in mode 0.
 */
package com.melvoria.housekeeper.ui.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.entities.CreditLogEntity;
import com.melvoria.housekeeper.ui.activity.mine.CreditDetailActivity;
import com.melvoria.housekeeper.ui.activity.mine.CreditLogActivity;
import com.melvoria.housekeeper.ui.activity.mine.TradDetailNewActivity;
import com.melvoria.housekeeper.utils.ActivityLauncher;
import com.melvoria.housekeeper.utils.DateUtils;
import com.melvoria.housekeeper.utils.NumberFormatter;
import com.melvoria.housekeeper.utils.RvBaseViewHolder;

import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class CreditLogAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, RvBaseViewHolder> {
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_CHILD = 1;
    /**
     * Used to read the display mode and as the Context for launching detail screens.
     */
    CreditLogActivity activity;

    public CreditLogAdapter(List<MultiItemEntity> data, CreditLogActivity activity) {
        super(data);
        this.activity = activity;
        addItemType(TYPE_HEADER, R.layout.layout_credit_log_item);
        addItemType(TYPE_CHILD, R.layout.layout_credit_log_sub_item);
    }

    private void convertChildItem(RvBaseViewHolder helper, CreditLogEntity.DataBean.DataListBean.TransLogsBean item) {
        int pos = helper.getAdapterPosition() - 1;
        MultiItemEntity prev = mData.get(pos);

        pos = helper.getAdapterPosition() + 1;

        MultiItemEntity next = null;
        if (pos < mData.size()) {
            next = mData.get(pos);
        }

        // The mode is read on every bind, so rows reflect the activity's current type after a
        // refresh. Types other than 0 and 1 set no child content.
        int type = activity.getType();
        switch (type) {
            case 0:
                String cardNo = item.getCardNo();
                // Card numbers longer than four characters are cut to the last four; shorter ones
                // are shown whole. For example, "12345678" shows as "(尾号5678)".
                if (item.getCardNo().length() > 4) {
                    cardNo = item.getCardNo().substring(item.getCardNo().length() - 4);
                }
                helper.setText(R.id.tv_bank_name, item.getBankName() + " (尾号" + cardNo + ")");
                helper.setText(R.id.tv_order_money, NumberFormatter.formatAmount(item.getAmount() + "") + "元");
                // createAt is in seconds. Multiplying by 1000L converts it to milliseconds in long
                // arithmetic, so a value such as 1700000000 cannot overflow int.
                helper.setText(R.id.tv_time, DateUtils.formatDate(new Date(item.getCreateAt() * 1000L),
                        "yyyy-MM-dd HH:mm:ss"));
                helper.setText(R.id.tv_order_fee, "手续费" + NumberFormatter.formatAmount(item.getFee() + "") + "元");
                // The listener is replaced on every bind so a recycled row opens the current item,
                // which the anonymous class captures.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HashMap<String, String> m = new HashMap<>();
                        // Concatenating with "" turns a null settle number into the string "null".
                        m.put("uuid", item.getSettleTransNo() + "");
                        ActivityLauncher.startActivityWithExtras(activity, CreditDetailActivity.class, m);
                    }
                });
                break;
            case 1:
                helper.setText(R.id.tv_bank_name, item.getTranslogTypeDesc());
                String sign = "";
                String translogType = item.getTranslogType();
                // Types "00" and "05" get a minus sign, "03" gets a plus sign, and any other code
                // gets no sign.
                switch (translogType) {
                    case "00":
                        sign = "-";
                        break;
                    case "03":
                        sign = "+";
                        break;
                    case "05":
                        sign = "-";
                        break;
                }

                helper.setText(R.id.tv_order_money, sign + NumberFormatter.formatAmount(item.getAmount() + "") + "元");
                // Unlike mode 0, createTime is passed to Date as-is, that is, as milliseconds.
                helper.setText(R.id.tv_time, DateUtils.formatDate(new Date(item.getCreateTime()),
                        "yyyy-MM-dd HH:mm:ss"));
                helper.setText(R.id.tv_order_fee, "手续费" + NumberFormatter.formatAmount(item.getTranslogBillFee() + "") + "元");
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HashMap<String, String> m = new HashMap<>();
                        m.put("uuid", item.getSettleTransNo() + "");
                        // uuid and order id are sent to every target. KEY_PAY_TYPE is then added
                        // as 1 for "03" and 2 for "05", and other codes open nothing.
                        m.put("KEY_ORDER_ID", item.getOriOrderId() + "");
                        switch (item.getTranslogType()) {
                            case "00": {
                                ActivityLauncher.startActivityWithExtras(activity, CreditDetailActivity.class, m);
                                break;
                            }
                            case "03": {
                                m.put("KEY_PAY_TYPE", "1");
                                ActivityLauncher.startActivityWithExtras(activity, TradDetailNewActivity.class, m);
                                break;
                            }
                            case "05": {
                                m.put("KEY_PAY_TYPE", "2");
                                ActivityLauncher.startActivityWithExtras(activity, TradDetailNewActivity.class, m);
                                break;
                            }
                        }
                    }
                });

                break;
        }

    }

    private void convertHeader(RvBaseViewHolder helper, CreditLogEntity.DataBean.DataListBean dateListBean) {
        try {
            // Reads stlmDate as an eight-digit yyyyMMdd value and shows it as yyyy-MM-dd. On a
            // parse failure the stack trace is printed and the date text is not updated.
            helper.setText(R.id.tv_time, DateUtils.formatDate(DateUtils.parseWithPattern(dateListBean.getStlmDate() + "", "yyyyMMdd"), "yyyy-MM-dd"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        int type = activity.getType();
        // Mode 0 shows the header's count and total amount; mode 1 hides that text.
        switch (type) {
            case 0:
                helper.setText(R.id.tv_order_money, "共" + dateListBean.getTransCount() + "笔 " + NumberFormatter.formatAmount(dateListBean.getAmt() + "") + "元");
                helper.setVisible(R.id.tv_order_money, true);
                break;
            case 1:
                helper.setVisible(R.id.tv_order_money, false);
                break;
        }
    }

    @Override
    protected void convert(@NonNull RvBaseViewHolder helper, MultiItemEntity item) {
        // Dispatches by view type and casts to the matching bean. Any type other than 0 or 1
        // throws.
        switch (helper.getItemViewType()) {
            case TYPE_HEADER: {
                CreditLogEntity.DataBean.DataListBean dateListBean = (CreditLogEntity.DataBean.DataListBean) item;
                convertHeader(helper, dateListBean);
                break;
            }
            case TYPE_CHILD: {
                CreditLogEntity.DataBean.DataListBean.TransLogsBean transLogsBean = (CreditLogEntity.DataBean.DataListBean.TransLogsBean) item;
                convertChildItem(helper, transLogsBean);
                break;
            }
            default:
                throw new IllegalStateException("Unexpected value: " + helper.getItemViewType());
        }
    }
}
