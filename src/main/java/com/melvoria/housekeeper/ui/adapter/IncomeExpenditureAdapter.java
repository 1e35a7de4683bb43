/*
 * Binds one day's settlement summary per row: the date, income and cost totals, and a collapsible
 * detail block whose rows depend on the settle type text. That text is searched for "D1", "D0" and
 * "T1" to decide which detail rows appear. Tapping the row header toggles the detail block and
 * swaps its arrow icon. Taps on the income, refund, withdrawal and D0 rows go to the adapter's
 * item-child click listener.
 */
package com.melvoria.housekeeper.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.entities.IncomeExpenditureBean;
import com.melvoria.housekeeper.utils.DateUtils;
import com.melvoria.housekeeper.utils.NumberFormatter;
import com.melvoria.housekeeper.utils.RvBaseViewHolder;

import java.text.ParseException;

import cn.taldalix.xdroidmvp.log.Logger2;

public class IncomeExpenditureAdapter extends BaseQuickAdapter<IncomeExpenditureBean.DataBean.DataListBean, RvBaseViewHolder> {
    public IncomeExpenditureAdapter() {
        super(R.layout.activity_income_expenditure);
    }

    @Override
    protected void convert(@NonNull RvBaseViewHolder helper, IncomeExpenditureBean.DataBean.DataListBean item) {
        String dateTime= item.getBillDay();
        try {
            // billDay arrives as yyyyMMdd and is shown as yyyy-MM-dd. If parsing fails, the raw
            // billDay string is displayed instead.
            dateTime=DateUtils.formatDate(DateUtils.parseWithPattern(dateTime, "yyyyMMdd"),"yyyy-MM-dd");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        helper.setText(R.id.tv_time,dateTime);
        helper.setText(R.id.tv_income, NumberFormatter.formatAmount(item.getIncomeAmt()+""));
        helper.setText(R.id.tv_expenditure,NumberFormatter.formatAmount(item.getCostAmt()+""));
        // Every detail line below reads from this nested object, so each item must carry one.
        IncomeExpenditureBean.DataBean.DataListBean.DetailDataBean detailDataBean=item.getDetailData();
        helper.setText(R.id.tv_income_detail,NumberFormatter.formatAmount(detailDataBean.getIncomeAmt()+""));
        helper.setText(R.id.tv_income_fee,"手续费"+NumberFormatter.formatAmount(detailDataBean.getIncomeFee()+"")+"元");
        helper.setText(R.id.tv_refund,NumberFormatter.formatAmount(detailDataBean.getRefundAmt()+""));
        //D0
        if(TextUtils.isEmpty(item.getSettleType())||item.getSettleType().contains("D1")){
            helper.setGone(R.id.ll_d0,false);
            helper.setGone(R.id.ll_withdrawal,false);
        }else{
            if (item.getSettleType().contains("D0")) {
                helper.setGone(R.id.ll_d0, true);
                helper.setText(R.id.tv_d0, NumberFormatter.formatAmount(detailDataBean.getD0Amt() + ""));
            } else {
                helper.setGone(R.id.ll_d0, false);
            }
            if (item.getSettleType().contains("T1")) {
                String withdrawAmt = NumberFormatter.formatAmount(detailDataBean.getWithdrawAmt() + "");
                helper.setGone(R.id.ll_withdrawal, true);
                helper.setText(R.id.tv_withdraw, withdrawAmt);
                helper.setText(R.id.tv_withdraw_fee, "实际到账 " + NumberFormatter.formatAmount(detailDataBean.getWithdrawActualAmt() + "") + "元");
            } else {
                helper.setGone(R.id.ll_withdrawal, false);
            }
        }
        // The refund row follows its own rule: it is shown for an empty type, "D1" or "T1", and
        // hidden otherwise. So "D0" alone hides it and "D0,T1" shows it.
        if(TextUtils.isEmpty(item.getSettleType())||item.getSettleType().contains("D1")||item.getSettleType().contains("T1")){
            helper.setGone(R.id.ll_refund,true);
            Logger2.d("ll_refund true");
        }else{
            helper.setGone(R.id.ll_refund,false);
            Logger2.d("ll_refund false");
        }
        helper.setText(R.id.tv_no_settle, NumberFormatter.formatAmount(detailDataBean.getSettleAmt()+""));
        View view=helper.getView(R.id.ll_item);
        View llDetail=helper.getView(R.id.ll_detail);
        ImageView imageView=(ImageView)helper.getView(R.id.iv_arrow);
        // The listener holds this row's own detail and arrow views, so each row toggles on its
        // own. The arrow points up while the detail is visible.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(llDetail.getVisibility()==View.VISIBLE){
                    llDetail.setVisibility(View.GONE);
                    imageView.setImageResource(R.mipmap.icon_down);

                }else{
                    llDetail.setVisibility(View.VISIBLE);
                    imageView.setImageResource(R.mipmap.icon_up);

                }

            }
        });
        // These rows become child-click targets; the handling belongs to whatever item-child click
        // listener is set on the adapter.
        helper. addOnClickListener(R.id.ll_income);
        helper. addOnClickListener(R.id.ll_refund);
        helper. addOnClickListener(R.id.ll_withdrawal);
        helper. addOnClickListener(R.id.ll_d0);

    }
}
