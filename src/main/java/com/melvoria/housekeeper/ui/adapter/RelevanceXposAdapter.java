/*
 * Shows one card per X-POS candidate device, with its picture, name, serial number and a relate or
 * cancel button chosen by the device's bind flag, reusing the QR card item layout.
 */
package com.melvoria.housekeeper.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.coorchice.library.SuperTextView;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.entities.XPosRelateDeviceList;
import com.melvoria.housekeeper.utils.GlideImageLoader;
import com.melvoria.housekeeper.utils.RvBaseViewHolder;

public class RelevanceXposAdapter extends BaseQuickAdapter<XPosRelateDeviceList.DataBean, RvBaseViewHolder> {

    public RelevanceXposAdapter() {
        super(R.layout.relevance_qr_card_item);
    }

    @Override
    protected void convert(@NonNull RvBaseViewHolder helper, XPosRelateDeviceList.DataBean item) {
        ImageView imageView = helper.getView(R.id.iv_pos_img);
        GlideImageLoader.loadWithPlaceholder(mContext, item.getDevice_pic_url(), imageView,R.color.color_gray);

        helper.setText(R.id.tv_pos_name, "终端名称：" + item.getDevice_name());
        helper.setText(R.id.tv_pos_sn, "设备号：" + item.getSn());
        SuperTextView stvStatus = helper.getView(R.id.stv_status);
        // An isBind of zero is the only unbound case: the label reads not related and the green
        // button offers to relate. Any other value, negatives included, is treated as bound and
        // gets a red cancel button.
        if (item.getIsBind() == 0) {
            helper.setText(R.id.tv_status, "状态：未关联");
            stvStatus.setText("关联");
            stvStatus.setSolid(mContext.getResources().getColor(R.color.color_green));
        } else {
            helper.setText(R.id.tv_status, "状态：已关联");
            stvStatus.setText("取消关联");
            stvStatus.setSolid(mContext.getResources().getColor(R.color.red));
        }
    }
}
