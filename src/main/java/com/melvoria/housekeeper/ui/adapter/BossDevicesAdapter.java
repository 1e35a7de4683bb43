/*
 * A plain RecyclerView adapter that inflates one item_boss_device row per list entry. The entries
 * are never read, so only the size of the list given to setItems matters.
 */
package com.melvoria.housekeeper.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melvoria.housekeeper.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备列表 (boss): one row per item the screen hands it; the rows carry no data of their own.
 */
public class BossDevicesAdapter extends RecyclerView.Adapter<BossDevicesAdapter.ViewHolder> {

    private final Context context;
    /**
     * Starts as an empty list so getItemCount works before setItems. setItems keeps the caller's
     * list as given, and a null list makes getItemCount throw.
     */
    private List<Object> items = new ArrayList<>();

    public BossDevicesAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<Object> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_boss_device, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
