/*
 * A single-selection category list. The row at selectedPosition shows the marker view, a white
 * background and deep-blue text; every other row uses the window background and description
 * colour. The selection starts at the first row.
 */
package com.melvoria.housekeeper.ui.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvoria.housekeeper.R;

import java.util.List;

public class GoodsLeftAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    int selectedPosition = 0;

    public GoodsLeftAdapter(@Nullable List data) {
        super(R.layout.goods_left_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        // Compares with the holder's adapter position, so the highlight follows the row actually
        // being bound, including recycled rows.
        if (selectedPosition == helper.getAdapterPosition()) {
            helper.setVisible(R.id.left, true);
            helper.setBackgroundColor(R.id.ll_content,Color.WHITE);
            helper.setTextColor(R.id.tv, mContext.getResources().getColor(R.color.color_blue_deep2));
        } else {
            helper.setVisible(R.id.left, false);
            helper.setBackgroundColor(R.id.ll_content, mContext.getResources().getColor(R.color.window_bg_color));
            helper.setTextColor(R.id.tv, mContext.getResources().getColor(R.color.text_des_color));
        }
        helper.setText(R.id.tv, item);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        // Rebinds every row, so the old row loses its highlight and the new row gains it.
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public String getSelectedItem() {
        // Returns the label at selectedPosition in the adapter's data.
        return getItem(selectedPosition);
    }
}
