/*
 * Lists print items as check boxes, and each box writes its checked state straight back into the
 * item's enable flag (1 for checked, 0 for not). Items whose isMust is not 0 are shown disabled.
 * getEnabledItems then collects the items whose flag is 1, in list order.
 */
package com.melvoria.housekeeper.ui.adapter;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.bean.PrintItemBean;

import java.util.ArrayList;
import java.util.List;

public class PrintDiyAdapter extends BaseQuickAdapter<PrintItemBean, BaseViewHolder> {
    public PrintDiyAdapter() {
        super(R.layout.activity_device_make);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, PrintItemBean item) {
        final CheckBox view = (CheckBox) baseViewHolder.getView(R.id.cb);
        // The old listener is removed before setChecked. Otherwise rebinding a recycled row would
        // fire the previous item's listener and overwrite that item's flag.
        view.setOnCheckedChangeListener(null);
        view.setText(item.getName());
        view.setChecked(item.getEnable() == 1);
        // Only items with isMust equal to 0 can be toggled; the others keep whatever enable value
        // they already hold.
        view.setEnabled(item.getIsMust() == 0);
        view.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                item.setEnable(isChecked?1:0);
            }
        });
    }

    /**
     * Builds a new list, but it holds the adapter's own bean objects, so a change to one of them
     * also shows in the adapter.
     */
    public List<PrintItemBean> getEnabledItems() {
        List<PrintItemBean> newItems = new ArrayList<>();
        for (PrintItemBean item : getData()) {
            if (item.getEnable() == 1) newItems.add(item);
        }
        return newItems;
    }
}
