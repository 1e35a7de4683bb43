/*
 * Lists device serial numbers with a selection icon. onCreateViewHolder inflates the row, and the
 * ViewHolder caches the icon and SN text. onBindViewHolder reads the bean at that position from
 * the base adapter's data and shows its SN with the chosen or unchosen icon according to
 * isChecked.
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
import com.melvoria.housekeeper.mvp.model.entities.RelateDeviceEntity;
import com.melvoria.housekeeper.ui.adapter.base.BaseRecyclerViewAdapter;

public class SmartAdapter extends BaseRecyclerViewAdapter<RelateDeviceEntity.DataBean.SnListBean,SmartAdapter.ViewHolder>{

    public SmartAdapter(Context context){
        super(context);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position){
        super.onBindViewHolder(holder,position);
        RelateDeviceEntity.DataBean.SnListBean bean = data.get(position);
        holder.snText.setText(bean.getSn());
        // Both branches set an image, so a recycled row never keeps the previous row's icon; a
        // changed flag shows only once the row is rebound.
        holder.checkIcon.setImageResource(bean.isChecked()?R.mipmap.btn_choose : R.mipmap.btn_nochoose);
    }

    @NonNull
    @Override
    public SmartAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType){
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_smart_item, parent, false);

        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        private ImageView checkIcon;
        private TextView snText;
        public ViewHolder(View itemView){
            super(itemView);
            checkIcon = itemView.findViewById(R.id.iv_select);
            snText = itemView.findViewById(R.id.tv_device_no);
        }
    }
}
