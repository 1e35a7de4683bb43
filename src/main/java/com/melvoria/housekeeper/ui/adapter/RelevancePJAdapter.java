/*
 * Fills one card per device with its picture, name and serial number, plus a status label and an
 * action button driven by the device's QR voice-card relation flag. The button is shown only to
 * logged-in users whose user type is the string "1".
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

public class RelevancePJAdapter extends BaseQuickAdapter<DeviceList.DataBean, RvBaseViewHolder> {

    public RelevancePJAdapter() {
        super(R.layout.relevance_qr_card_item);
    }

    @Override
    protected void convert(@NonNull RvBaseViewHolder helper, DeviceList.DataBean item) {
        ImageView imageView = helper.getView(R.id.iv_pos_img);
        GlideImageLoader.loadWithPlaceholder(mContext, item.getDevice_pic_url(), imageView, R.color.color_gray);

        helper.setText(R.id.tv_pos_name, "终端名称：" + item.getDevice_name());
        helper.setText(R.id.tv_pos_sn, "设备号：" + item.getSn());
        SuperTextView stvStatus = helper.getView(R.id.stv_status);
        // Zero means not related, and the button offers to relate in green. Any other value counts
        // as related, and the button offers to cancel in red.
        if (item.getRelateQRVoiceCard() == 0) {
            helper.setText(R.id.tv_status, "状态：未关联");
            stvStatus.setText("关联");
            stvStatus.setSolid(mContext.getResources().getColor(R.color.color_green));
        } else {
            helper.setText(R.id.tv_status, "状态：已关联");
            stvStatus.setText("取消关联");
            stvStatus.setSolid(mContext.getResources().getColor(R.color.red));
        }

        // TextUtils.equals returns false for a null user type, which hides the button.
        if (TextUtils.equals(LoginSession.getLoginData().getUserType(), "1")) {
            stvStatus.setVisibility(View.VISIBLE);
        } else {
            stvStatus.setVisibility(View.GONE);
        }
    }
}
