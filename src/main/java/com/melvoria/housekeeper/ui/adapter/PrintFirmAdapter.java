/*
 * Shows printer firms as a single-choice list. convert checks the row whose index in the data
 * equals selectedPosition. setSelectedPosition moves the mark and redraws every row.
 */
package com.melvoria.housekeeper.ui.adapter;

import android.widget.CheckedTextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.bean.PrintFirmBean;
import com.melvoria.housekeeper.utils.RvBaseViewHolder;

public class PrintFirmAdapter extends BaseQuickAdapter<PrintFirmBean, RvBaseViewHolder> {
    public PrintFirmAdapter() {
        super(R.layout.print_firm_item);
    }

    /**
     * An index into getData(); it starts at 0, so the first firm is preselected.
     */
    int selectedPosition = 0;

    @Override
    protected void convert(@NonNull RvBaseViewHolder helper, PrintFirmBean item) {
        helper.setText(R.id.tv_firm_name, item.getFirmShowName());
        helper.setText(R.id.tv_module,item.getDeviceType());

        CheckedTextView view = helper.getView(R.id.ct);
        // The row's index is found with indexOf, which compares by equals. It is worked out from
        // the data at bind time and not taken from the holder.
        view.setChecked(getData().indexOf(item) == selectedPosition);
    }

    public PrintFirmBean getSelectedItem(){
        return getItem(selectedPosition);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // A full refresh, so that both the old and the new selected row are redrawn.
        notifyDataSetChanged();
    }
}
