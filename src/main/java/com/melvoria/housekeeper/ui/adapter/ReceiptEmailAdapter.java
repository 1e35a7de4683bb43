/*
 * Lists saved email addresses as swipeable rows, with a single checkmark on the selected address.
 * The selection is held as an index into the data list, starting at 0. setSelectedPosition moves
 * it and rebinds every row. A tap on the row surface goes to the listener set through
 * setOnEmailClickListener. The swipe-revealed view (ll_unbind_shop) is reported through the
 * child-click mechanism.
 */
package com.melvoria.housekeeper.ui.adapter;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.daimajia.swipe.SwipeLayout;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.entities.ReceiptEmailBean;
import com.melvoria.housekeeper.utils.RvBaseViewHolder;

/**
 * 邮箱列表适配器
 */
public class ReceiptEmailAdapter extends BaseQuickAdapter<ReceiptEmailBean.RowsBean, RvBaseViewHolder> {
    public ReceiptEmailAdapter() {
        super(R.layout.layout_receipt_email_item);
    }

    public void setOnEmailClickListener(OnEmailClickListener listener) {
        this.listener = listener;
    }

    OnEmailClickListener listener;

    public interface OnEmailClickListener {
        void onEmailClick(ReceiptEmailBean.RowsBean item);
    }

    @Override
    protected void convert(@NonNull RvBaseViewHolder helper, ReceiptEmailBean.RowsBean item) {
        helper.setText(R.id.tv_email, item.getEmail());
        CheckedTextView ct = helper.getView(R.id.ct);
        // indexOf finds the first element equal to this item. If two rows are equal, only the
        // first can appear checked.
        ct.setChecked(getData().indexOf(item) == selectedPosition);
        // 设置item点击事件
        helper.addOnClickListener(R.id.ll_unbind_shop);
        SwipeLayout mSwipeLayout = helper.getView(R.id.sl_swipe);
        View ll_surface = mSwipeLayout.getSurfaceView();
        ll_surface.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onEmailClick(item);
                }
            }
        });
    }

    /**
     * Defaults to 0, so the first address is checked until another one is chosen. The index is not
     * adjusted when data is added or removed.
     */
    int selectedPosition = 0;

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public ReceiptEmailBean.RowsBean getSelectedItem() {
        return getItem(selectedPosition);
    }

    /**
     * notifyDataSetChanged rebinds every row, which clears the old checkmark and sets the new one
     * in one pass.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
