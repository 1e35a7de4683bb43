/*
 * Click handler for an item's delete icon. It only shows a confirmation naming the product. The
 * order and layout change only when OK is pressed, in ConfirmDeleteListener, which reads the
 * fields kept here.
 */
package com.melvoria.housekeeper.ui.activity.qrorder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kongzue.dialog.v3.MessageDialog;
import com.melvoria.housekeeper.mvp.model.bean.QrOrderBean;

class DeleteClickListener implements View.OnClickListener {
    final QrOrderBackActivity activity;
    final QrOrderBean.OrderItemListBean orderItem;
    final LinearLayout layout;
    final View itemView;
    final TextView amountText;
    final QrOrderBean.OrderItemListBean originItem;

    DeleteClickListener(QrOrderBackActivity activity, QrOrderBean.OrderItemListBean orderItem, LinearLayout layout, View itemView, TextView amountText, QrOrderBean.OrderItemListBean originItem) {
        this.activity = activity;
        this.orderItem = orderItem;
        this.layout = layout;
        this.itemView = itemView;
        this.amountText = amountText;
        this.originItem = originItem;
    }

    @Override
    public void onClick(View v) {
        // Cancelling leaves the order untouched, since no listener is set for the cancel button.
        MessageDialog.show(activity.context, "提示", "请确认是否删除商品：" + orderItem.getProductName(), "确定", "取消")
                .setOnOkButtonClickListener(new ConfirmDeleteListener(this));
    }
}
