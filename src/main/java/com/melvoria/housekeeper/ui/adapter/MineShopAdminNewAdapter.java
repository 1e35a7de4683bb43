package com.melvoria.housekeeper.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.entities.AllShopEntity;
import com.melvoria.housekeeper.mvp.model.entities.MineShopAdminEntity;

/**
 * 我的店员: one swipe row per clerk; the swiped-out button deletes the clerk.
 */
public class MineShopAdminNewAdapter extends BaseQuickAdapter<MineShopAdminEntity.DataList, BaseViewHolder> {

    public MineShopAdminNewAdapter() {
        super(R.layout.mine_shop_admin_new_item, null);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MineShopAdminEntity.DataList item) {
        holder.setText(R.id.tv_admin_name, item.getShopAdminName() + (item.getShopAdminType() == 0 ? "（店长）" : "（店员）"));
        holder.setText(R.id.tv_login_name, "登录名：" + item.getLoginName());
        holder.setText(R.id.tv_phone, "手机号：" + item.getShopAdminPhone());
        StringBuilder sb = new StringBuilder();
        if (item.getShops() != null) {
            for (AllShopEntity.DataBean shop : item.getShops()) {
                sb.append(sb.length() > 0 ? "," : "").append(shop.getShopName());
            }
        }
        holder.setText(R.id.tv_shop_name, "所属门店：" + sb);
        holder.addOnClickListener(R.id.ll_delete);
    }
}
