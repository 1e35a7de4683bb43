/*
 * Shows a single-choice popup list of SelectPopupBean items and checks the row whose index equals
 * selectedPosition, which starts at 0. setSelectedPosition moves the check and rebinds every row.
 */
package com.melvoria.housekeeper.ui.adapter;

import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.bean.SelectPopupBean;

import java.util.List;

public class SlePopAdapter<T extends SelectPopupBean> extends BaseQuickAdapter<T, BaseViewHolder> {

    int selectedPosition = 0;

    public SlePopAdapter(@Nullable List<T> data) {
        super(R.layout.layout_pop_sel_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, T item) {
        holder.setText(R.id.tv_name, item.getDesc());
        CheckedTextView textView = holder.getView(R.id.ct);
        // indexOf compares with equals, so among equal items only the first can show as checked.
        textView.setChecked(selectedPosition == getData().indexOf(item));
    }

    public SelectPopupBean getSelectedItem() {
        return getItem(selectedPosition);
    }

    /**
     * notifyDataSetChanged is needed so the previously checked row is rebound and unchecked.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
