/*
 * Draws each area's name and highlights the one at selectedPosition. The screen moves the
 * highlight by calling setSelectedPosition, which redraws every row.
 */
package com.melvoria.housekeeper.ui.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.bean.QrBoardAreaBean;

import java.util.List;

/**
 * The areas in the left column of the board sort screen; the selected one is highlighted.
 */
public class BoardLeftAdapter extends BaseQuickAdapter<QrBoardAreaBean, BaseViewHolder> {

    /**
     * Starts at 0, so the first area is highlighted until the screen picks another. The value is
     * not range-checked; one past the end highlights nothing.
     */
    private int selectedPosition = 0;

    public BoardLeftAdapter(@Nullable List<QrBoardAreaBean> data) {
        super(R.layout.goods_left_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, QrBoardAreaBean item) {
        // Compared with the holder's adapter position. The selected row shows the left marker, a
        // white background and deep blue text; every other row hides the marker and uses the
        // window background and the description text colour.
        boolean selected = selectedPosition == helper.getAdapterPosition();
        helper.setVisible(R.id.left, selected);
        helper.setBackgroundColor(R.id.ll_content, selected ? Color.WHITE : mContext.getResources().getColor(R.color.window_bg_color));
        helper.setTextColor(R.id.tv, mContext.getResources().getColor(selected ? R.color.color_blue_deep2 : R.color.text_des_color));
        helper.setText(R.id.tv, item.getBoardAreaName());
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // A full refresh is used because both the previously selected row and the new one must be
        // redrawn.
        notifyDataSetChanged();
    }
}
