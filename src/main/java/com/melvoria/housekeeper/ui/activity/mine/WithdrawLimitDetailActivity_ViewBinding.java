/*
 * Copies six text views of the withdraw-limit detail screen from the root view into fields of the
 * activity, and clears them again on unbind; no listeners are attached, so the binding keeps no
 * state beyond the target reference.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvoria.housekeeper.R;

public class WithdrawLimitDetailActivity_ViewBinding<T extends WithdrawLimitDetailActivity> implements Unbinder {
    protected T target;

    @UiThread
    public WithdrawLimitDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        // All six lookups are required: if the layout lacks any of these ids, or holds a
        // non-TextView under one, the constructor throws before the later fields are set.
        target.applyTimeView = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'tvApplyTime'", TextView.class);
        target.onceLimitView = Utils.findRequiredViewAsType(source, R.id.tv_once_limit, "field 'tvOnceLimit'", TextView.class);
        target.dayLimitView = Utils.findRequiredViewAsType(source, R.id.tv_day_limit, "field 'tvDayLimit'", TextView.class);
        target.applyStatusView = Utils.findRequiredViewAsType(source, R.id.tv_apply_status, "field 'tvApplyStatus'", TextView.class);
        target.remarkView = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
        target.updateTimeView = Utils.findRequiredViewAsType(source, R.id.tv_update_time, "field 'tvUpdateTime'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call fails instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.applyTimeView = null;
        target.onceLimitView = null;
        target.dayLimitView = null;
        target.applyStatusView = null;
        target.remarkView = null;
        target.updateTimeView = null;

        this.target = null;
    }
}
