/*
 * Binds a SysInfoDetailActivity to three TextViews in its layout, for subtitle, time and content,
 * with no click handling. unbind() nulls the three fields and the stored target, so a second call
 * throws.
 */
package com.melvoria.housekeeper.ui.activity.servercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvoria.housekeeper.R;

public class SysInfoDetailActivity_ViewBinding<T extends SysInfoDetailActivity> implements Unbinder {
    protected T target;

    @UiThread
    public SysInfoDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup is required: a missing id, or a view that is not a TextView, fails during
        // construction.
        target.subTitleView = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
        target.timeView = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.contentView = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    }


    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.subTitleView = null;
        target.timeView = null;
        target.contentView = null;

        // Clearing target is what makes the guard above reject a repeat call.
        this.target = null;
    }
}
