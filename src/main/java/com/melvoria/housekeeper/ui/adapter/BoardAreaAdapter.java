/*
 * Binds each board area to a row showing its name. The delete icon is registered as a child click,
 * so taps on it reach the screen's item-child-click listener with the row position instead of the
 * plain row click.
 */
package com.melvoria.housekeeper.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.bean.QrBoardAreaBean;

/**
 * The areas of the area management screen, each with its delete icon.
 */
public class BoardAreaAdapter extends BaseQuickAdapter<QrBoardAreaBean, BaseViewHolder> {

    public BoardAreaAdapter() {
        super(R.layout.item_board_area);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, QrBoardAreaBean item) {
        helper.setText(R.id.tv_name, item.getBoardAreaName());
        helper.addOnClickListener(R.id.iv_delete);
    }
}
