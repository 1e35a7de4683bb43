/*
 * Binds each day group of collection records as one row with its date, trade count, total amount
 * and a nested list of that day's orders. Each bind builds a fresh RecordItemAdapter and hands it
 * the day's nested records. Tapping the date opens the summary screen. Tapping a nested order
 * opens the trade detail screen with that order's id and pay type. It uses the context and data
 * list inherited from BaseRecyclerViewAdapter, and the context must be an Activity for the date
 * click to work.
 */
package com.melvoria.housekeeper.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.bean.RecordBean;
import com.melvoria.housekeeper.mvp.model.bean.RecordItemBean;
import com.melvoria.housekeeper.ui.activity.mine.CollectRecordTotalActivity;
import com.melvoria.housekeeper.ui.activity.mine.TradDetailNewActivity;
import com.melvoria.housekeeper.ui.adapter.base.BaseRecyclerViewAdapter;
import com.melvoria.housekeeper.utils.DensityUtils;
import com.melvoria.housekeeper.utils.RecycleViewDivider;

/**
 * 收款记录-日期列表
 */

public class RcvCollectAdapter extends BaseRecyclerViewAdapter<RecordBean.DataBean, RcvCollectAdapter.ViewHolder> {

    public RcvCollectAdapter(Context context) {
        super(context);
    }

    @Override
    @SuppressLint("DefaultLocale")
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Each row reads its own day group from the inherited data list.
        final RecordBean.DataBean dataBean = data.get(position);
        holder.timeText.setText(dataBean.getTime());
        holder.timeText.setOnClickListener(new View.OnClickListener() { // 汇总按钮
            @Override
            public void onClick(View v) {
                // The summary screen gets no extras. The cast below requires the adapter's context
                // to be an Activity, and overridePendingTransition(0,0) turns off the switch
                // animation.
                Intent intent = new Intent(context, CollectRecordTotalActivity.class);
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(0,0);
            }
        });
        // The count and amount come only from the first nested record. For example,
        // total_trade_count 5 and amount "12.50" show as 共5笔 and 12.50元. With a null or empty
        // list, neither text is set during this bind.
        if (dataBean.getData() != null && dataBean.getData().size() > 0) {
            int count = dataBean.getData().get(0).getTotal_trade_count();
            holder.countText.setText(String.format("共%d笔", count));

            String money = dataBean.getData().get(0).getOrder_total_actual_amount();
            holder.moneyText.setText(String.format("%s元", money));
        }

        // A new inner adapter is created on every bind. The layout manager is also replaced each
        // time, so a reused holder always shows the current day's orders.
        RecordItemAdapter itemAdapter = new RecordItemAdapter(context);
        holder.itemList.setLayoutManager(new LinearLayoutManager(context));
        // The holder and its nested RecyclerView are reused across binds, and each
        // addItemDecoration call stacks one more divider. Checking the count keeps it at exactly
        // one 0.5dp divider.
        if (holder.itemList.getItemDecorationCount() == 0) {
            holder.itemList.addItemDecoration(new RecycleViewDivider(context, LinearLayoutManager.VERTICAL,
                    (int) DensityUtils.dp2px(context, 0.5f), context.getResources().getColor(R.color.collect_item_divider_color)));
        }
        holder.itemList.setAdapter(itemAdapter);
        itemAdapter.setData(dataBean.getData());
        // The item argument is the tapped nested record. The position argument is ignored.
        itemAdapter.setItemClickListener((item, p) -> {
            startDetailActivity(TradDetailNewActivity.class, item);
        });
    }

    /**
     * Passes the order id and pay type under the keys KEY_ORDER_ID and KEY_PAY_TYPE. Unlike the
     * date click, this does not override the transition.
     */
    private void startDetailActivity(Class<? extends Activity> target, RecordItemBean item) {
        Intent intent = new Intent(context, target);
        intent.putExtra("KEY_ORDER_ID", item.getOrder_id());
        intent.putExtra("KEY_PAY_TYPE", item.getPay_type());
        context.startActivity(intent);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_record_item, parent, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        // Time
        private TextView timeText;
        private RecyclerView itemList;
        // Count
        private TextView countText;
        // Money
        private TextView moneyText;

        public ViewHolder(View itemView) {
            super(itemView);
            timeText = itemView.findViewById(R.id.tv_record_time);
            itemList = itemView.findViewById(R.id.rcv_record_item);
            countText = itemView.findViewById(R.id.tv_record_count);
            moneyText = itemView.findViewById(R.id.tv_record_money);
        }
    }
}
