/*
 * Shows a single-choice list of coupons, each with a checkbox. selectedPosition is the only source
 * of the checked state. convert draws the rows from it, and setSelectedPosition changes it and
 * updates the rows that were on and off before.
 */
package com.melvoria.housekeeper.ui.adapter;

import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.utils.RvBaseViewHolder;

import java.util.List;

public class CouponAdapter extends BaseQuickAdapter<Object, RvBaseViewHolder> {
    /**
     * -1 means nothing is selected.
     */
    int selectedPosition = -1;

    public CouponAdapter(@Nullable List<Object> data) {
        super(R.layout.coupon_item, data);
    }

    @Override
    protected void convert(@NonNull RvBaseViewHolder helper, Object item) {
        CheckBox cb = helper.getView(R.id.cb);
        // The checkbox does not take clicks itself, so its state changes only through
        // selectedPosition.
        cb.setClickable(false);
        if (helper.getAdapterPosition() == selectedPosition) {
            cb.setChecked(true);
        } else {
            cb.setChecked(false);
        }
    }

    /**
     * Unchecks the old row and checks the new one. Rows on screen are updated directly; rows off
     * screen are refreshed with notifyItemChanged, which runs convert. For example, going from 2
     * to 5 unchecks row 2 and checks row 5, and passing -1 only clears.
     */
    public void setSelectedPosition(int postion) {
        int lastPosition = selectedPosition;
        // The field is updated before any refresh, so a convert triggered by notifyItemChanged
        // already sees the new selection.
        selectedPosition = postion;
        if (lastPosition > -1) {
            CheckBox cb = (CheckBox) getViewByPosition(lastPosition, R.id.cb);
            if (cb != null) {
                cb.setChecked(false);
            } else {
                notifyItemChanged(lastPosition);
            }
        }

        if (postion > -1) {
            CheckBox cb = (CheckBox) getViewByPosition(postion, R.id.cb);
            if (cb != null) {
                cb.setChecked(true);
            } else {
                notifyItemChanged(postion);
            }
        }

    }
}
