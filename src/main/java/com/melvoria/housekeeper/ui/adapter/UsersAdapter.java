/*
 * Lists the login accounts' merchant entries and checks the row whose merchant code equals the one
 * in the current login session. That code is read once, in the constructor. A session change after
 * construction is therefore not reflected until a new adapter is built.
 */
package com.melvoria.housekeeper.ui.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.entities.LoginEntity;
import com.melvoria.housekeeper.utils.RvBaseViewHolder;

import app.common.LoginSession;

public class UsersAdapter extends BaseQuickAdapter<LoginEntity.DataBean, RvBaseViewHolder> {
    /**
     * Stays empty when there is no login data, so a row is checked only if its merchant code is
     * also the empty string.
     */
    String currentMerCode = "";

    public UsersAdapter() {
        super(R.layout.layout_user_item);
        if (LoginSession.getLoginData() != null) {
            currentMerCode = LoginSession.getLoginData().getMerCode();
        }
    }

    @Override
    protected void convert(@NonNull RvBaseViewHolder holder, LoginEntity.DataBean item) {
        holder.setText(R.id.tv_mercode, "商户号：" + item.getMerCode());
        holder.setText(R.id.tv_address, "商户地址：" + item.getContactAddress());
        holder.setChecked(R.id.ct, TextUtils.equals(currentMerCode, item.getMerCode()));
        // Only user types "1", "4" and "5" set tv_name, all to the merchant name. For any other
        // type the name view keeps whatever text the layout or a recycled row left there.
        switch (item.getUserType()) {
            case "1":
                holder.setText(R.id.tv_name, item.getMerchantName());
                break;
            case "4":
                holder.setText(R.id.tv_name, item.getMerchantName());
                break;
            case "5":
                holder.setText(R.id.tv_name, item.getMerchantName());
                break;
            default:
                break;
        }
    }
}
