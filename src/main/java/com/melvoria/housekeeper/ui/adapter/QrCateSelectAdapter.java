/*
 * A single-choice list of QR goods categories. Each row shows the red-starred label and the
 * category name, and the CheckedTextView in the row at selectedPosition is checked. Callers read
 * the choice with getSelectedPosition or getSelectedItem. They change it with setSelectedPosition,
 * which redraws all rows.
 */
package com.melvoria.housekeeper.ui.adapter;

import android.graphics.Color;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.bean.QrGoodsCategoryBean;

public class QrCateSelectAdapter extends BaseQuickAdapter<QrGoodsCategoryBean, BaseViewHolder> {
    public QrCateSelectAdapter() {
        super(R.layout.qr_cate_select_item);
    }

    /**
     * An index into getData(); it starts at 0, so the first category is preselected.
     */
    int selectedPosition = 0;

    @Override
    protected void convert(@NonNull BaseViewHolder helper, QrGoodsCategoryBean item) {

        SpanUtils utils = new SpanUtils();
        utils.append("分类名称");
        utils.append("*").setForegroundColor(Color.RED);
        helper.setText(R.id.tv_name,utils.create());

        helper.setText(R.id.tv_content,item.getCategoryName());

        CheckedTextView view = helper.getView(R.id.cb);
        // The row's data index comes from indexOf, which compares by equals.
        view.setChecked(getData().indexOf(item)==selectedPosition);

    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // A full refresh, so that both the old and the new checked row are redrawn.
        notifyDataSetChanged();
    }

    public QrGoodsCategoryBean getSelectedItem() {
        return getItem(selectedPosition);
    }
}
