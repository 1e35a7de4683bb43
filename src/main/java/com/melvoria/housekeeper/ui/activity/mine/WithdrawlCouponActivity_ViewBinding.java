/*
 * Binds the coupon screen's list onto the activity and hooks the info back icon so taps reach the
 * activity's onClick; unbind reverses both steps.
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

public class WithdrawlCouponActivity_ViewBinding<T extends WithdrawlCouponActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can detach the listener, since the activity has no field for this icon.
     */
    private View infoBackView;

    @UiThread
    public WithdrawlCouponActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_info_back, "method 'onClick'");
        infoBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;

        // Clearing the listener matters because the anonymous listener captures target, so leaving
        // it on the view would keep the activity reachable through that view.
        infoBackView.setOnClickListener(null);
        infoBackView = null;

        this.target = null;
    }
}
