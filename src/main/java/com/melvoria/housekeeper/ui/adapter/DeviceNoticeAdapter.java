/*
 * Binds device-notice rows. Each row shows the notice time, a fixed title and message, and the
 * device type, model and serial number read from the item's JSON content. It then switches two
 * views on the read flag and registers the confirm button for child clicks.
 */
package com.melvoria.housekeeper.ui.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.entities.DeviceNoticeBean;
import com.melvoria.housekeeper.utils.GsonUtils;
import com.melvoria.housekeeper.utils.RvBaseViewHolder;

import java.util.Map;

public class DeviceNoticeAdapter extends BaseQuickAdapter<DeviceNoticeBean.DataListBean, RvBaseViewHolder> {

    public DeviceNoticeAdapter() {
        super(R.layout.layout_device_notice_item);
    }

    @Override
    protected void convert(@NonNull RvBaseViewHolder helper, DeviceNoticeBean.DataListBean item) {
        helper.setText(R.id.tv_time, item.getCreateTimeStr());
        helper.setText(R.id.tv_title, "设备通知");
        helper.setText(R.id.tv_content, "您有一台收银设备被解绑");
        // Blanking the three device fields first keeps a recycled row from showing old text when
        // this item's content is empty or fails to parse.
        helper.setText(R.id.tv_device_type, "");
        helper.setText(R.id.tv_device_mode, "");
        helper.setText(R.id.tv_device_sn, "");
        try {
            if (!TextUtils.isEmpty(item.getContent())) {
                // Content is parsed into a map. A parse failure, or a non-String value under one
                // of the three keys, lands in the catch and leaves any field not yet set blank. A
                // missing key gives null, which shows as "null" after its label.
                Map<String, Object> map = GsonUtils.parseObjectMapFast(item.getContent());
                String device_mode_type = (String) map.get("device_mode_type");
                String device_mode = (String) map.get("device_mode");
                String sn = (String) map.get("sn");
                helper.setText(R.id.tv_device_type, "设备类型: " + device_mode_type);
                helper.setText(R.id.tv_device_mode, "设备型号: " + device_mode);
                helper.setText(R.id.tv_device_sn, "SN号: " + sn);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // Only a read flag of exactly 1 takes the else branch. Any other value, such as 0, passes
        // true to both setGone calls.
        if (item.getReadFlag() != 1) {
            helper.setGone(R.id.redOval, true);
            helper.setGone(R.id.tv_confirm, true);
        } else {
            helper.setGone(R.id.redOval, false);
            helper.setGone(R.id.tv_confirm, false);
        }
        // Taps on the confirm button reach the child-click listener that the adapter's owner sets.
        helper.addOnClickListener(R.id.tv_confirm);

    }
}
