/*
 * Binds the repair-history RecyclerView of a RepairHistoryActivity into the activity and clears it
 * on unbind. No click handling is set up.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvoria.housekeeper.R;

/**
 * 功    能：RepairHistoryActivity ViewBinding
 */

public class RepairHistoryActivity_ViewBinding<T extends RepairHistoryActivity> implements Unbinder {

    protected T target;

    @UiThread
    public RepairHistoryActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Throws at bind time if the ID is absent or the view is not a RecyclerView.
        target.repairHistoryList = Utils.findRequiredViewAsType(source, R.id.rcv_repair_history, "field 'mRcvRepairHistory'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws here, because the first call leaves target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.repairHistoryList = null;

        this.target = null;
    }

}
