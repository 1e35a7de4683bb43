/*
 * Shows one RecyclerView row per order type from the day report, with its amount, order count,
 * type name and icon. BaseRecyclerViewAdapter supplies the data list and the context used here.
 * onCreateViewHolder inflates a row and caches its four views in ViewHolder. onBindViewHolder then
 * fills those views from the entry at the bound position.
 */
package com.melvoria.housekeeper.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.entities.DayReportEntity;
import com.melvoria.housekeeper.ui.adapter.base.BaseRecyclerViewAdapter;
import com.melvoria.housekeeper.utils.GlideImageLoader;
import com.melvoria.housekeeper.utils.NumberFormatter;

public class PayTypeAdapter extends BaseRecyclerViewAdapter<DayReportEntity.DataBean.OrderType, PayTypeAdapter.ViewHolder> {


    public PayTypeAdapter(Context context) {
        super(context);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The base class binding runs before this row's own fields are filled.
        super.onBindViewHolder(holder, position);
        DayReportEntity.DataBean.OrderType orderType = data.get(position);
        // The amount is formatted by NumberFormatter.formatAmount and then gets a fixed unit
        // suffix, and the count gets its own suffix. These strings are joined in code, which is
        // why the SetTextI18n lint warning is suppressed.
        holder.moneyText.setText(NumberFormatter.formatAmount(orderType.getOrder_amount())+"元");
        holder.countText.setText(orderType.getOrder_count() +"笔");
        holder.nameText.setText(orderType.getTrade_type_name());
        // The icon URL from the entry is passed to GlideImageLoader together with the adapter's
        // context.
        GlideImageLoader.load(context,orderType.getMini_url(),holder.iconView);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View itemView= LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_pay_type_item,parent,false);
        return new ViewHolder(itemView);
    }

    /**
     * Looks up the four views once for each holder, so binding does no view searches.
     */
    class ViewHolder extends RecyclerView.ViewHolder{

        private TextView moneyText;
        private TextView countText;
        private TextView nameText;
        private ImageView iconView;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            moneyText=itemView.findViewById(R.id.tv_pay_type_money);
            countText=itemView.findViewById(R.id.tv_pay_type_count);
            nameText=itemView.findViewById(R.id.tv_pay_type_name);
            iconView=itemView.findViewById(R.id.iv_pay_type_icon);
        }
    }
}
