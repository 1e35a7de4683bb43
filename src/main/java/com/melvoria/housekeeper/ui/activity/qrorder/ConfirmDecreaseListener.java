/*
 * Handles the OK button of the delete prompt raised when a decrease would drop an item below its
 * allowed count. It removes the item from the order, removes its row, then has the activity
 * reprice.
 */
package com.melvoria.housekeeper.ui.activity.qrorder;

import android.view.View;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;

class ConfirmDecreaseListener implements OnDialogButtonClickListener {
    final DecreaseClickListener decreaseClickListener;

    ConfirmDecreaseListener(DecreaseClickListener decreaseClickListener) {
        this.decreaseClickListener = decreaseClickListener;
    }

    @Override
    public boolean onClick(BaseDialog baseDialog, View v) {
        // Removing the item before the refresh keeps it out of the recomputed totals.
        decreaseClickListener.activity.order.getOrderItemList().remove(decreaseClickListener.orderItem);
        decreaseClickListener.layout.removeView(decreaseClickListener.itemView);
        decreaseClickListener.activity.refreshPriceAndTotal(decreaseClickListener.amountText, decreaseClickListener.orderItem, decreaseClickListener.originItem);
        return false;
    }
}
