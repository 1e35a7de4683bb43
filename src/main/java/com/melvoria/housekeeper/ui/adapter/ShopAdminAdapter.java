/*
 * Binds shop administrators to rows showing name, login name, phone and the names of every shop in
 * the admin's list, joined by commas.
 */
package com.melvoria.housekeeper.ui.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.entities.AllShopEntity;
import com.melvoria.housekeeper.mvp.model.entities.MineShopAdminEntity;

import java.util.List;

/**
 * 门店管理员
 */
public class ShopAdminAdapter extends BaseQuickAdapter<MineShopAdminEntity.DataList, BaseViewHolder> {

    public ShopAdminAdapter(@Nullable List<MineShopAdminEntity.DataList> data) {
        super(R.layout.shop_admin_item, data);
    }


    @Override
    protected void convert(@NonNull BaseViewHolder holder, MineShopAdminEntity.DataList item) {
        holder.setText(R.id.tv_admin_name, item.getShopAdminName());
        holder.setText(R.id.tv_login_name, "登录名：" + item.getLoginName());
        holder.setText(R.id.tv_phone, "手机号：" + item.getShopAdminPhone());

        // Shops A and B build "A,B,", and the last comma is then dropped to give "A,B"; an empty
        // shop list leaves nothing after the label.
        StringBuilder sb = new StringBuilder();
        List<AllShopEntity.DataBean> shops = item.getShops();
        for (AllShopEntity.DataBean shop : shops) {
            sb.append(shop.getShopName());
            sb.append(",");
        }
        // The length check keeps delete from running on an empty builder.
        if (sb.length() > 0) {
            sb.delete(sb.length() - 1, sb.length());
        }
        holder.setText(R.id.tv_shop_name, "所属门店：" + sb.toString());
    }

}
