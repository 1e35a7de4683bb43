/*
 * A drag-reorderable list of QR goods categories, built on BaseItemDraggableAdapter and started
 * with an empty list. Each row shows a red-starred label, the category name and a delete icon.
 * Taps on that icon go to the child-click listener.
 */
package com.melvoria.housekeeper.ui.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.bean.QrGoodsCategoryBean;

import java.util.ArrayList;

public class QrCateSortAdapter extends BaseItemDraggableAdapter<QrGoodsCategoryBean, BaseViewHolder> {
    public QrCateSortAdapter() {
        super(R.layout.qr_cate_sort_item,new ArrayList<>());
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, QrGoodsCategoryBean item) {
        SpanUtils utils = new SpanUtils();
        utils.append("分类名称");
        utils.append("*").setForegroundColor(Color.RED);
        helper.setText(R.id.tv_name,utils.create());

        helper.setText(R.id.tv_content,item.getCategoryName());

        // Registering the icon for child clicks lets the host handle delete taps apart from taps
        // on the row itself.
        helper.addOnClickListener(R.id.iv_delete);
    }
}
