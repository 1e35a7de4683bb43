/*
 * A RecyclerView adapter that shows each shop admin's name, login name, phone and shop. The list
 * given to setDataList is kept by reference and redrawn in full. Each row's delete view calls the
 * optional ShopClickListener with that row's shop number, so the screen decides what to delete.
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
import com.melvoria.housekeeper.mvp.model.entities.MineShopAdminEntity;

import java.util.ArrayList;

/**
 * 管理员列表: one row per shop admin (name, login, phone, shop); its delete button hands the
 * admin's shop number to the listener.
 */
public class MineShopAdminAdapter extends RecyclerView.Adapter<MineShopAdminAdapter.ViewHolder> {

    private final Context context;
    /**
     * Starts empty; setDataList stores the caller's list as given and may store null, which
     * getItemCount handles.
     */
    private ArrayList<MineShopAdminEntity.DataList> dataList = new ArrayList<>();
    /**
     * Optional: while it is null, taps on delete do nothing.
     */
    private ShopClickListener shopClickListener;

    public interface ShopClickListener {
        /**
         * The argument is the admin entry's shop number (getShopNo), not a login name or phone.
         */
        void onDeleteClick(String shopSn);
    }

    public MineShopAdminAdapter(Context context) {
        this.context = context;
    }

    public void setDataList(ArrayList<MineShopAdminEntity.DataList> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public void setShopClickListener(ShopClickListener shopClickListener) {
        this.shopClickListener = shopClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.mine_shop_admin_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MineShopAdminEntity.DataList item = dataList.get(position);
        holder.name.setText(item.getShopAdminName());
        holder.login.setText("登录名：" + item.getLoginName());
        holder.phone.setText("手机号：" + item.getShopAdminPhone());
        holder.shop.setText("所属门店：" + (item.getShopName() == null ? "" : item.getShopName()));
        // A fresh click listener is set on each bind and captures that bind's item, so a recycled
        // row deletes the admin it currently shows. The listener field is read when the tap
        // happens, so setting it after the rows are bound still works.
        holder.delete.setOnClickListener(v -> {
            if (shopClickListener != null) {
                shopClickListener.onDeleteClick(item.getShopNo());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so setDataList(null) empties the list without a crash.
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * A static holder that finds the row's views once when the row is created.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView name;
        private final TextView login;
        private final TextView phone;
        private final TextView shop;
        private final View delete;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_admin_name);
            login = itemView.findViewById(R.id.tv_login_name);
            phone = itemView.findViewById(R.id.tv_phone);
            shop = itemView.findViewById(R.id.tv_shop_name);
            delete = itemView.findViewById(R.id.tv_delete);
        }
    }
}
