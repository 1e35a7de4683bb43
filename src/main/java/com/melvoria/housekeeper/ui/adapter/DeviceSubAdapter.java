/*
 * Each row of this adapter holds a nested vertical RecyclerView. Binding a row gives it a new
 * layout manager and a new DeviceSub2Adapter filled with three fresh objects. So every row shows
 * three nested device rows, whatever its own data item holds.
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
import com.melvoria.housekeeper.ui.adapter.base.BaseRecyclerViewAdapter;

import java.util.ArrayList;

public class DeviceSubAdapter extends BaseRecyclerViewAdapter<Object, DeviceSubAdapter.SubViewHolder> {

    public DeviceSubAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(@NonNull SubViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // A new layout manager and adapter are made on every bind, including rebinds of a recycled
        // holder, and they replace the ones from the previous bind.
        holder.deviceList.setLayoutManager(new LinearLayoutManager(context));
        DeviceSub2Adapter deviceSubAdapter = new DeviceSub2Adapter(context);
        holder.deviceList.setAdapter(deviceSubAdapter);

        // The nested list's size comes from the three objects added here, not from
        // data.get(position).
        ArrayList<Object> datas = new ArrayList<>();
        datas.add(new Object());
        datas.add(new Object());
        datas.add(new Object());
        deviceSubAdapter.setData(datas);
    }

    @NonNull
    @Override
    public SubViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.layout_device_sub_item, parent, false);
        return new SubViewHolder(view);
    }

    /**
     * Caches the name and count views and the nested list, found once when the row is inflated.
     */
    class SubViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private TextView countView;
        private RecyclerView deviceList;

        public SubViewHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.tv_name);
            countView = (TextView) view.findViewById(R.id.tv_device_count);
            deviceList = (RecyclerView)view.findViewById(R.id.rv_device);
        }
    }
}
