/*
 * Lists devices for selection, one row per DeviceEntity.DataBean showing the shop name, device
 * mode, SN and a check icon taken from the bean's isCheck flag. getDeviceTypeName maps a device
 * type code to its display label and is separate from binding.
 */
package com.melvoria.housekeeper.ui.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.entities.DeviceEntity;

import java.util.List;

public class ShopAddNewAdapter extends BaseQuickAdapter<DeviceEntity.DataBean, BaseViewHolder> {

    public ShopAddNewAdapter(@Nullable List<DeviceEntity.DataBean> data) {
        super(R.layout.shop_add_new_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, DeviceEntity.DataBean item) {
        holder.setText(R.id.tv_shop_name, item.getShop_name());
        holder.setText(R.id.tv_device_type, "设备：" + item.getDevice_mode());
        holder.setText(R.id.tv_device_sn, "设备SN：" + item.getSn());
        // The icon only mirrors isCheck, so a row shows a changed flag only after it is rebound.
        holder.setImageResource(R.id.iv_select, item.isCheck()? R.mipmap.btn_choose:R.mipmap.btn_nochoose);
    }

    /**
     * Codes match case-sensitively. Null, an empty string or an unlisted code such as "pos"
     * returns an empty string, while "POS" returns its label.
     */
    public String getDeviceTypeName(String type){
        if(TextUtils.isEmpty(type)){
            return "";
        }

        switch (type){
            case "DY":
                return "小票机";
            case "POS":
                return "传统pos";

            case "PLUG_INS":
                return "收银插件";

            case "SCAN_BOX":
                return "扫码盒";
            case "XPOS":
                return "智能pos";

            case "F_VOICE":
                return "播报音响";

            case "QR_CARD":
                return "台牌";

            case "QR_VOICE_CARD":
                return "云音箱";
        }

        return "";

    }

}
