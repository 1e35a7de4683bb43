/*
 * Lists the configured message fields of a receipt. A required field gets a red asterisk after its
 * title. Each field's subtitle tells whether the user picks the value from options or types it in.
 * Taps on the edit and delete icons are reported through the base adapter's child-click mechanism.
 */
package com.melvoria.housekeeper.ui.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.bean.ReceiptMsgBean;
import com.melvoria.housekeeper.utils.ViewHelper;

/**
 * 添加收款消息适配器
 */
public class ReceiptAddAdapter extends BaseQuickAdapter<ReceiptMsgBean, BaseViewHolder> {
    public ReceiptAddAdapter() {
        super(R.layout.receipt_add_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ReceiptMsgBean item) {

        // The title is set first in both branches. The asterisk is then appended only for required
        // fields, so optional ones keep the plain title.
        if (item.isMust()) {
            helper.setText(R.id.tv_title, item.getTitle());
            TextView tv_title = helper.getView(R.id.tv_title);
            ViewHelper.appendRedAsterisk(tv_title);
        } else {
            helper.setText(R.id.tv_title, item.getTitle());
        }

        // Any non-null sub-title list marks the field as a choice, even an empty one. Null means
        // free text.
        if (item.getSubTitles() != null) {
            helper.setText(R.id.tv_sub_title, "由用户选择");
        } else {
            helper.setText(R.id.tv_sub_title, "由用户填写");
        }

        // 编辑
        helper.addOnClickListener(R.id.iv_edit);
        // 删除
        helper.addOnClickListener(R.id.iv_delete);
    }
}
