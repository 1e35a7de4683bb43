/*
 * Shows each device's name, category, serial number, shop and wx_status on a layout_mine_pos_item
 * row. The data list comes from the project's BaseRecyclerViewAdapter, which this adapter extends.
 * ViewHolder finds the five TextViews once, and onBindViewHolder fills them for the row's
 * position.
 */
package com.melvoria.housekeeper.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.entities.DeviceEntity;
import com.melvoria.housekeeper.ui.adapter.base.BaseRecyclerViewAdapter;

/**
 * The devices of the device list screens: name, category, serial, shop and repair status; a tap
 * opens the device's detail.
 */
public class MinePosAdapter extends BaseRecyclerViewAdapter<DeviceEntity.DataBean, MinePosAdapter.ViewHolder> {

    public MinePosAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The base class's own binding runs before the texts are filled.
        super.onBindViewHolder(holder, position);
        // data is the list held by BaseRecyclerViewAdapter; position indexes into it directly.
        DeviceEntity.DataBean bean = data.get(position);
        holder.name.setText(bean.getDevice_name());
        holder.type.setText(bean.getProduct_category_name());
        holder.sn.setText("设备号：" + bean.getSn());
        // A null shop name shows as an empty value after the label, not as the word "null".
        holder.shop.setText("所属门店：" + (bean.getShop_name() == null ? "" : bean.getShop_name()));
        // The status text is shown exactly as the entity holds it.
        holder.status.setText(bean.getWx_status());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_mine_pos_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * An inner class that looks up each row's five views once at creation, so binding does no view
     * searches.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private TextView type;
        private TextView sn;
        private TextView shop;
        private TextView status;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_pos_name);
            type = itemView.findViewById(R.id.tv_pos_type);
            sn = itemView.findViewById(R.id.tv_pos_sn);
            shop = itemView.findViewById(R.id.tv_pos_shop);
            status = itemView.findViewById(R.id.tv_pos_status);
        }
    }
}
