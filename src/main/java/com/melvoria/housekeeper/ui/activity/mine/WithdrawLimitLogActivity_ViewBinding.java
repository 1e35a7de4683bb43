/*
 * Binds the log screen's list and its pull-to-refresh container from the root view onto the
 * activity, and nulls both on unbind so the activity stops holding views of a discarded layout.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.melvoria.housekeeper.R;

public class WithdrawLimitLogActivity_ViewBinding<T extends WithdrawLimitLogActivity> implements Unbinder {
    protected T target;

    @UiThread
    public WithdrawLimitLogActivity_ViewBinding(T target, View source) {
        this.target = target;

        // The list is looked up under the generic id rv, so the layout used for this activity must
        // supply a RecyclerView under that id.
        target.logRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.logRecyclerView = null;
        target.refreshLayout = null;

        this.target = null;
    }
}
