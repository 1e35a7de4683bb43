/*
 * Runs when the user confirms the prompt from the delete icon. The item leaves the order's list
 * and its row leaves the layout, then the activity recomputes the totals from the items still
 * listed.
 */
package com.melvoria.housekeeper.ui.activity.qrorder;

import android.view.View;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;

class ConfirmDeleteListener implements OnDialogButtonClickListener {
    final DeleteClickListener deleteListener;

    ConfirmDeleteListener(DeleteClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    public boolean onClick(BaseDialog baseDialog, View v) {
        deleteListener.activity.order.getOrderItemList().remove(deleteListener.orderItem);
        deleteListener.layout.removeView(deleteListener.itemView);
        deleteListener.activity.refreshPriceAndTotal(deleteListener.amountText, deleteListener.orderItem, deleteListener.originItem);
        return false;
    }
}
