/*
 * Binds print device beans into print_device_item rows through BaseQuickAdapter, showing each
 * device's name, serial number and model.
 */
package com.melvoria.housekeeper.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.bean.PrintDeviceBean;

public class PrintDeviceAdapter extends BaseQuickAdapter<PrintDeviceBean, BaseViewHolder> {
    public PrintDeviceAdapter() {
        super(R.layout.print_device_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PrintDeviceBean item) {
        helper.setText(R.id.tv_name,item.getDeviceName());
        // The serial number and the model each get a fixed label prefix joined in front of the
        // value.
        helper.setText(R.id.tv_code,"设备号（SN）："+item.getSn());
        helper.setText(R.id.tv_module,"型号："+item.getDeviceModel());
    }
}
