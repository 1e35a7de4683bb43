/*
 * Binds each product category to a row showing its name above a nested vertical list of its serial
 * entries, shown by a per-row SmartAdapter. Tapping a nested entry flips that entry's checked flag
 * on the entity itself and redraws the nested list. The selection therefore lives in the data
 * beans, not in the views.
 */
package com.melvoria.housekeeper.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.entities.RelateDeviceEntity;
import com.melvoria.housekeeper.ui.adapter.base.BaseRecyclerViewAdapter;
import com.melvoria.housekeeper.utils.DensityUtils;
import com.melvoria.housekeeper.utils.SpacesItemDecoration;

public class RelateDeviceAdapter extends BaseRecyclerViewAdapter<RelateDeviceEntity.DataBean, RelateDeviceAdapter.ViewHolder> {

    public RelateDeviceAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        RelateDeviceEntity.DataBean bean = data.get(position);
        holder.titleView.setText(bean.getProduct_category_name());

        // A fresh layout manager and SmartAdapter are created on every bind, so a recycled row
        // never keeps the previous category's entries.
        holder.smartRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        SmartAdapter smartAdapter = new SmartAdapter(context);

        // Decorations pile up across binds of a recycled holder. The count check adds the 0.5dp
        // divider only on the first bind; without it, each rebind would add another gap.
        if (holder.smartRecyclerView.getItemDecorationCount() == 0) {
            holder.smartRecyclerView.addItemDecoration(new SpacesItemDecoration((int) DensityUtils.dp2px(context, 0.5f)));
        }
        holder.smartRecyclerView.setAdapter(smartAdapter);
        smartAdapter.setItemClickListener((view, position1) -> {
            // position1 indexes the nested adapter's data, not the outer row, so it picks the
            // tapped serial entry.
            RelateDeviceEntity.DataBean.SnListBean snListBean = smartAdapter.getData().get(position1);

            snListBean.setChecked(!snListBean.isChecked());
            smartAdapter.notifyDataSetChanged();
        });

        smartAdapter.setData(bean.getSnList());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_relate_device_item, parent, false);
        return new ViewHolder(v);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private RecyclerView smartRecyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            smartRecyclerView = itemView.findViewById(R.id.rcv_smart);
        }
    }

}
