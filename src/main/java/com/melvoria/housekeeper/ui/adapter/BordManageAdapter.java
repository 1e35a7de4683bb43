/*
 * Shows a mixed grid where each item's getItemType picks the layout: 0 an area header, 1 a board
 * and 2 the add-board cell. convert casts by view type, so the type numbers and entity classes
 * have to stay matched.
 */
package com.melvoria.housekeeper.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.bean.QrBoardAreaBean;
import com.melvoria.housekeeper.mvp.model.bean.QrBoardBean;

import java.util.List;

/**
 * The board grid of the board management screen: an area title (type 0) over its boards (type 1)
 * and the cell that adds a board to that area (type 2).
 */
public class BordManageAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public BordManageAdapter(List<MultiItemEntity> data) {
        super(data);
        // These numbers must match what the entities return from getItemType; an item reporting a
        // type with no layout here has no row to show it.
        addItemType(0, R.layout.item_board_manage_area);
        addItemType(1, R.layout.item_board_manage);
        addItemType(2, R.layout.item_board_manage_add);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MultiItemEntity item) {
        // The casts rely on type-0 items being QrBoardAreaBean and type-1 items being QrBoardBean;
        // any other class under those types throws ClassCastException.
        switch (helper.getItemViewType()) {
            case 0:
                helper.setText(R.id.tv_name, ((QrBoardAreaBean) item).getBoardAreaName());
                break;
            case 1:
                QrBoardBean board = (QrBoardBean) item;
                helper.setText(R.id.tv_board_no, board.getBoardNo());
                helper.setText(R.id.tv_seats, board.getSeats() + "人");
                break;
            // Type 2, the add cell, is a fixed layout with nothing to bind.
            default:
                break;
        }
    }
}
