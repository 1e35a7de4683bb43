/*
 * Lists smart POS serial numbers, one text row per RelateDeviceEntity.DataBean.SnListBean.
 * onCreateViewHolder inflates the smart POS row layout, and its ViewHolder looks up the single
 * text view once. onBindViewHolder sets that view from the bean at the given position in the base
 * adapter's data.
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
import com.melvoria.housekeeper.mvp.model.entities.RelateDeviceEntity;
import com.melvoria.housekeeper.ui.adapter.base.BaseRecyclerViewAdapter;

public class SmartPosAdapter extends BaseRecyclerViewAdapter<RelateDeviceEntity.DataBean.SnListBean,SmartPosAdapter.ViewHolder>{


    public SmartPosAdapter(Context context){
        super(context);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position){
        super.onBindViewHolder(holder,position);
        RelateDeviceEntity.DataBean.SnListBean bean = data.get(position);
        // Only the SN is shown; the bean's checked state, which SmartAdapter displays, has no view
        // here.
        holder.snText.setText(bean.getSn());
    }

    @NonNull
    @Override
    public SmartPosAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType){
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_smart_pos_item, parent, false);

        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        private TextView snText;
        public ViewHolder(View itemView){
            super(itemView);
            snText = itemView.findViewById(R.id.tv_smart_pos);
        }
    }
}
