/*
 * Binds the reason list of a RepairReasonActivity into the activity. It gives the back icon and
 * the confirm text debounced listeners that call goBack and submitReason. unbind clears the list,
 * detaches both listeners and drops the target, and it may run only once.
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
 * 功    能：RepairReasonActivity ViewBinding
 */

public class RepairReasonActivity_ViewBinding<T extends RepairReasonActivity> implements Unbinder {

    protected T target;

    /**
     * Neither clickable view has an activity field, so these two references are the only way
     * unbind can reach them.
     */
    private View backView;
    private View confirmView;

    @UiThread
    public RepairReasonActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.reasonList = Utils.findRequiredViewAsType(source, R.id.rcv_select_reason, "field 'mRcvSelectReason'", RecyclerView.class);
        // The lookup is scoped to the source hierarchy, so this ID resolves to the view in this
        // screen's layout.
        View view = Utils.findRequiredView(source, R.id.iv_info_back, "method 'onBackClick'");
        this.backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goBack();
            }
        });
        View view1 = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onConfirmClick'");
        this.confirmView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submitReason();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a repeat call, because target is cleared only after both listeners are
        // removed.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.reasonList = null;

        // Removing each listener before nulling its reference stops the views from keeping
        // listeners that capture target.
        this.backView.setOnClickListener(null);
        this.backView = null;
        this.confirmView.setOnClickListener(null);
        this.confirmView = null;

        this.target = null;
    }

}
