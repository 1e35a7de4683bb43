package com.melvoria.housekeeper.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvoria.housekeeper.R;

/**
 * Read-only binding of six TextViews with no listeners, so unbind only has to null the fields.
 */
public class WithdrawLimitDetailActivity_ViewBinding<T extends WithdrawLimitDetailActivity> implements Unbinder {
    protected T target;

    @UiThread
    public WithdrawLimitDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view is not a TextView. The
        // quoted field name appears in that error.
        target.tvApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'tvApplyTime'", TextView.class);
        target.tvOnceLimit = Utils.findRequiredViewAsType(source, R.id.tv_once_limit, "field 'tvOnceLimit'", TextView.class);
        target.tvDayLimit = Utils.findRequiredViewAsType(source, R.id.tv_day_limit, "field 'tvDayLimit'", TextView.class);
        target.tvApplyStatus = Utils.findRequiredViewAsType(source, R.id.tv_apply_status, "field 'tvApplyStatus'", TextView.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
        target.tvUpdateTime = Utils.findRequiredViewAsType(source, R.id.tv_update_time, "field 'tvUpdateTime'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails here instead of quietly succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvApplyTime = null;
        target.tvOnceLimit = null;
        target.tvDayLimit = null;
        target.tvApplyStatus = null;
        target.tvRemark = null;
        target.tvUpdateTime = null;

        this.target = null;
    }
}
