/*
 * Shows a list of units as checkable names. At most the row whose index equals selectedPosition is
 * checked, and the host changes the selection through setSelectedPosition and reads it back with
 * getSelectedItem. Delete taps are reported as child clicks.
 */
package com.melvoria.housekeeper.ui.adapter;

import android.widget.CheckedTextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.bean.QrUnitBean;

public class QrUnitAdapter extends BaseQuickAdapter<QrUnitBean, BaseViewHolder> {
    /**
     * Index of the checked unit; it starts at 0, so the first unit is selected until the host
     * changes it.
     */
    int selectedPosition =0;
    public QrUnitAdapter() {
        super(R.layout.qr_unit_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, QrUnitBean item) {

        helper.addOnClickListener(R.id.tv_delete);

        CheckedTextView tvName=helper.getView(R.id.tv_name);
        tvName.setText(item.getUnitName());
        int itemP = getData().indexOf(item);

        tvName.setChecked(itemP==selectedPosition);

    }

    public QrUnitBean getSelectedItem(){
        return getItem(selectedPosition);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Rebinds every row so the previously checked name is unchecked and the new one checked.
        notifyDataSetChanged();
    }
}
