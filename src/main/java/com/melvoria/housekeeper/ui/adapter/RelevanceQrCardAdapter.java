/*
 * Renders the same device card as the other relation lists but adds a third, disabled state for
 * unrelated devices whose canBind is "0". It also registers the action button as a clickable
 * child, so the adapter's item child click listener receives its taps. Whether the button shows
 * depends on the logged-in shop admin type rather than the user type.
 */
package com.melvoria.housekeeper.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.coorchice.library.SuperTextView;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.entities.DeviceList;
import com.melvoria.housekeeper.utils.GlideImageLoader;
import com.melvoria.housekeeper.utils.RvBaseViewHolder;

import app.common.LoginSession;

public class RelevanceQrCardAdapter extends BaseQuickAdapter<DeviceList.DataBean, RvBaseViewHolder> {

    public RelevanceQrCardAdapter() {
        super(R.layout.relevance_qr_card_item);
    }

    @Override
    protected void convert(@NonNull RvBaseViewHolder helper, DeviceList.DataBean item) {
        ImageView imageView = helper.getView(R.id.iv_pos_img);
        GlideImageLoader.loadWithPlaceholder(mContext, item.getDevice_pic_url(), imageView, R.color.color_gray);

        helper.setText(R.id.tv_pos_name, "终端名称：" + item.getDevice_name());
        helper.setText(R.id.tv_pos_sn, "设备号：" + item.getSn());
        SuperTextView stvStatus = helper.getView(R.id.stv_status);
        if (item.getRelateQRVoiceCard() == 0) {
            helper.setText(R.id.tv_status, "状态：未关联");
            // setEnabled is written in every branch because holders are recycled. Without that, a
            // row disabled as not bindable would stay disabled when reused for a bindable or
            // related device.
            if (TextUtils.equals(item.getCanBind(), "0")) {
                stvStatus.setText("不可关联");
                stvStatus.setSolid(mContext.getResources().getColor(R.color.color_gray));
                stvStatus.setEnabled(false);
            } else {
                stvStatus.setText("关联");
                stvStatus.setSolid(mContext.getResources().getColor(R.color.color_green));
                stvStatus.setEnabled(true);
            }
        } else {
            helper.setText(R.id.tv_status, "状态：已关联");
            stvStatus.setText("取消关联");
            stvStatus.setSolid(mContext.getResources().getColor(R.color.red));
            stvStatus.setEnabled(true);
        }

        // Taps on the status button are handed to BaseQuickAdapter's item child click listener
        // instead of being handled here.
        helper.addOnClickListener(R.id.stv_status);

        // shop admin type 1 hides the relate button
        int shopAdminType = LoginSession.getLoginData().getShopAdminType();
        if (shopAdminType == 1) {
            stvStatus.setVisibility(View.GONE);
        } else {
            stvStatus.setVisibility(View.VISIBLE);
        }
    }
}
