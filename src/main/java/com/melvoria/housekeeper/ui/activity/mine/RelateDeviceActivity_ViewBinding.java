/*
 * Binds the device list of a RelateDeviceActivity into the activity and attaches a debounced
 * listener to the confirm text that calls submitSelection. unbind clears the list field, detaches
 * the listener and drops the target, and it throws if repeated.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvoria.housekeeper.R;

/**
 * 功    能：RelateDeviceActivity ViewBinding
 */

public class RelateDeviceActivity_ViewBinding<T extends RelateDeviceActivity> implements Unbinder {

    protected T target;

    /**
     * Held only for unbind; the activity has no field for this view.
     */
    private View confirmView;

    @UiThread
    public RelateDeviceActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.deviceRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_relate_device, "field 'mRcvRelateDevice'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onConfirmClick'");
        this.confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is not forwarded, because submitSelection takes no argument.
                target.submitSelection();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws here, since target was nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.deviceRecyclerView = null;

        this.confirmView.setOnClickListener(null);
        this.confirmView = null;

        this.target = null;
    }

}
