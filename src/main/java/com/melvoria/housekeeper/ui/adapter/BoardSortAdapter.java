/*
 * Shows each board's number and seat count in a draggable list. Dragging moves items within the
 * list given to the constructor, so the screen reads the new order back from that same list.
 */
package com.melvoria.housekeeper.ui.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.bean.QrBoardBean;

import java.util.List;

/**
 * The boards of one area, reordered by dragging; the order of the backing list is the new order.
 */
public class BoardSortAdapter extends BaseItemDraggableAdapter<QrBoardBean, BaseViewHolder> {

    public BoardSortAdapter(@Nullable List<QrBoardBean> data) {
        super(R.layout.item_board_sort, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, QrBoardBean item) {
        helper.setText(R.id.tv_board_no, item.getBoardNo());
        // The seat count is joined with "人", so 4 seats shows as "4人".
        helper.setText(R.id.tv_seats, item.getSeats() + "人");
    }
}
