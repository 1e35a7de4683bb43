/*
 * Binds single collection orders inside a day group of the collection record list. Each row shows
 * the shop icon, shop name, amount, trade time and device name. It also shows a colored status
 * label chosen from pay type and order status. Data and context come from BaseRecyclerViewAdapter.
 * RcvCollectAdapter creates and fills this adapter for each day row.
 */
package com.melvoria.housekeeper.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.bean.RecordItemBean;
import com.melvoria.housekeeper.ui.adapter.base.BaseRecyclerViewAdapter;
import com.melvoria.housekeeper.utils.GlideImageLoader;

/**
 * 收款记录-日期列表-订单列表
 */
public class RecordItemAdapter extends BaseRecyclerViewAdapter<RecordItemBean, RecordItemAdapter.ViewHolder> {

    public RecordItemAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_collect_record_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        RecordItemBean itemBean = data.get(position);

        // The icon is loaded asynchronously from the record's mini URL into the row's image view.
        GlideImageLoader.load(context, itemBean.getMini_url(), holder.icon);
        holder.titleText.setText(itemBean.getShop_name());
        holder.amountText.setText(itemBean.getOrder_amount());
        holder.timeText.setText(itemBean.getTrade_time());
        holder.deviceNameText.setText(itemBean.getDevice_name());
        // 设置状态的颜色
        if ("3".equals(itemBean.getOrder_status())) {
            // The color depends only on status "3". It uses the failure color for every pay type
            // and the success color for every other status, including pending ones.
            holder.typeText.setTextColor(context.getResources().getColor(R.color.pay_failure));
        } else {
            holder.typeText.setTextColor(context.getResources().getColor(R.color.pay_success));
        }

        // Pay type "1" is a payment. Statuses "0" to "4" map to initial, success, unpaid, failed
        // and in progress. Any other status leaves the label text unchanged.
        if ("1".equals(itemBean.getPay_type())) {
            // 支付bean
            switch (itemBean.getOrder_status()) {
                case "0":
                    holder.typeText.setText("初始化");
                    break;
                case "1":
                    // For settlement types containing "D0", the payout status description is
                    // appended, for example 支付成功(desc). Other types show plain success.
                    if (itemBean.getSettle_type().contains("D0")) {
                        holder.typeText.setText("支付成功(" + itemBean.getDf_status_desc() + ")");
                    } else {
                        holder.typeText.setText("支付成功");
                    }
                    break;
                case "2":
                    holder.typeText.setText("未支付");
                    break;
                case "3":
                    holder.typeText.setText("支付失败");
                    break;
                case "4":
                    holder.typeText.setText("支付中");
                    break;
                default:
                    break;
            }
        } else if ("2".equals(itemBean.getPay_type())) {
            // 退款bean
            // 退款状态：1 退款成功、2 退款失败
            switch (itemBean.getOrder_status()) {
                // Pay type "2" is a refund. Only statuses "1" and "2" set a label. Other pay types
                // and statuses leave the label text unchanged.
                case "1":
                    holder.typeText.setText("退款成功");
                    break;
                case "2":
                    holder.typeText.setText("退款失败");
                    break;
                default:
                    break;
            }
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView titleText;
        private TextView timeText;
        private TextView amountText;
        private TextView typeText;
        private TextView deviceNameText;

        public ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_collect_icon);
            titleText = itemView.findViewById(R.id.tv_collect_title);
            timeText = itemView.findViewById(R.id.tv_collect_time);
            amountText = itemView.findViewById(R.id.tv_collect_money);
            typeText = itemView.findViewById(R.id.tv_collect_type);
            deviceNameText = itemView.findViewById(R.id.tv_collect_device_name);
        }
    }
}
