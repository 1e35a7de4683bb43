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

import java.util.ArrayList;

/**
 * The devices linked to the shop being edited: a category name above the list of its serials.
 */
public class ModifyShopAdapter extends BaseRecyclerViewAdapter<RelateDeviceEntity.DataBean, ModifyShopAdapter.ViewHolder> {

    public ModifyShopAdapter(Context context) {
        super(context);
    }

    public void setDevices(ArrayList<RelateDeviceEntity.DataBean> devices) {
        setData(devices);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        RelateDeviceEntity.DataBean bean = data.get(position);
        holder.title.setText(bean.getProduct_category_name());
        SmartPosAdapter adapter = new SmartPosAdapter(context);
        holder.smartList.setLayoutManager(new LinearLayoutManager(context));
        holder.smartList.setAdapter(adapter);
        adapter.setData(bean.getSnList());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_relate_device_item, parent, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private RecyclerView smartList;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            smartList = itemView.findViewById(R.id.rcv_smart);
        }
    }
}
