/*
 * Click handler for an item's minus icon. It holds the activity, the order item, its original copy
 * and the row's views so it can edit them later. A decrement that stays at or above the minimum
 * purchase count is applied at once. Otherwise it asks whether to delete the whole item and hands
 * the confirmation to ConfirmDecreaseListener.
 */
package com.melvoria.housekeeper.ui.activity.qrorder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kongzue.dialog.v3.MessageDialog;
import com.melvoria.housekeeper.mvp.model.bean.QrOrderBean;

class DecreaseClickListener implements View.OnClickListener {
    final QrOrderBackActivity activity;
    final QrOrderBean.OrderItemListBean orderItem;
    final LinearLayout layout;
    final View itemView;
    final TextView amountText;
    final QrOrderBean.OrderItemListBean originItem;
    final TextView numText;

    DecreaseClickListener(QrOrderBackActivity activity, QrOrderBean.OrderItemListBean orderItem, LinearLayout layout, View itemView, TextView amountText, QrOrderBean.OrderItemListBean originItem, TextView numText) {
        this.activity = activity;
        this.orderItem = orderItem;
        this.layout = layout;
        this.itemView = itemView;
        this.amountText = amountText;
        this.originItem = originItem;
        this.numText = numText;
    }

    @Override
    public void onClick(View v) {
        int num = orderItem.getProductNum() - 1;
        int minPurchaseCount = orderItem.getMinPurchaseCount();
        // E.g. a count of 2 with a minimum of 2 gives num 1, and 2 > 1, so the prompt appears. The
        // count stays 2 unless deletion is confirmed.
        if (num == 0 || minPurchaseCount > num) {
            MessageDialog.show(activity.context, "提示", "请确认是否删除商品：" + orderItem.getProductName(), "确定", "取消")
                    .setOnOkButtonClickListener(new ConfirmDecreaseListener(this));
        } else {
            orderItem.setProductNum(num);
            numText.setText(String.valueOf(num));

            activity.refreshPriceAndTotal(amountText, orderItem, originItem);
        }
    }
}
