/*
 * Shows a shop's product categories as rows with name and count. onCreateViewHolder inflates the
 * row layout, and the ViewHolder caches its three views. onBindViewHolder fills them from the item
 * at that position in the base adapter's data list. The icon comes from a fixed set of three
 * styles picked at random on each bind, so it is not tied to the category.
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
import com.melvoria.housekeeper.mvp.model.entities.ShopDetailEntity;
import com.melvoria.housekeeper.ui.adapter.base.BaseRecyclerViewAdapter;

import java.util.Random;

public class ShopDeviceAdapter extends BaseRecyclerViewAdapter<ShopDetailEntity.DataBean.ProductCategoryBean,ShopDeviceAdapter.ViewHolder>{

    /**
     * Three entries, matching the bound of nextInt(3), which yields 0, 1 or 2.
     */
    private int[] iconIds = {R.mipmap.icon_style_one,R.mipmap.icon_style_two,R.mipmap.icon_style_three};

    public ShopDeviceAdapter(Context context){
        super(context);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(@NonNull ViewHolder holder, int position){
        super.onBindViewHolder(holder,position);
        ShopDetailEntity.DataBean.ProductCategoryBean bean = data.get(position);
        holder.nameView.setText(bean.getProduct_category_name());
        holder.countView.setText(bean.getCount()+"");

        // A new random pick on every bind means the same row may show a different icon after
        // scrolling back or rebinding.
        Random random = new Random();
        holder.iconView.setImageResource(iconIds[random.nextInt(3)]);
    }

    @NonNull
    @Override
    public ShopDeviceAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType){
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_shop_device_item, parent, false);

        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        private TextView nameView;
        private ImageView iconView;
        private TextView countView;
        public ViewHolder(View itemView){
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_shop_device_name);
            countView = itemView.findViewById(R.id.tv_shop_device_count);
            iconView = itemView.findViewById(R.id.iv_shop_detail);
        }
    }
}
