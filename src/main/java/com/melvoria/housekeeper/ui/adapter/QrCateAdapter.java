/*
 * Shows QR goods categories, each row giving a fixed label with a red asterisk and the category
 * name. The delete icon is registered for child clicks, so taps on it reach the adapter's
 * child-click listener.
 */
package com.melvoria.housekeeper.ui.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.bean.QrGoodsCategoryBean;

public class QrCateAdapter extends BaseQuickAdapter<QrGoodsCategoryBean, BaseViewHolder> {
    public QrCateAdapter() {
        super(R.layout.qr_cate_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, QrGoodsCategoryBean item) {

        // The label is built again for each bound row, and only the asterisk is colored red.
        SpanUtils utils = new SpanUtils();
        utils.append("分类名称");
        utils.append("*").setForegroundColor(Color.RED);
        helper.setText(R.id.tv_name,utils.create());

        helper.setText(R.id.tv_content,item.getCategoryName());

        helper.addOnClickListener(R.id.iv_delete);
    }
}
