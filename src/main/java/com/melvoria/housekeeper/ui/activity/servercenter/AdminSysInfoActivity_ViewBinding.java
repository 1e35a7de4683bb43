/*
 * Binds an AdminSysInfoActivity to its layout. The constructor finds a RecyclerView, an
 * empty-state ViewStub and a BGARefreshLayout by id and stores them in the activity's fields, and
 * a click on the back icon calls target.exit(). unbind() undoes both steps and may be called once;
 * a second call throws.
 */
package com.melvoria.housekeeper.ui.activity.servercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.melvoria.housekeeper.R;

public class AdminSysInfoActivity_ViewBinding<T extends AdminSysInfoActivity> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind() can detach the click listener, which captures the activity.
     */
    private View viewSysInfoBack;

    @UiThread
    public AdminSysInfoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_sys_info, "field 'mRcvSysInfo'", RecyclerView.class);
        target.emptyViewStub = Utils.findRequiredViewAsType(source, R.id.vtb_empty, "field 'mVtbEmpty'", ViewStub.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.rl_refresh, "field 'mRefreshLayout'", BGARefreshLayout.class);
        // This lookup is required, so a missing id fails here during binding rather than later on
        // a click.
        view = Utils.findRequiredView(source, R.id.iv_sys_info_back, "method 'onInfoBackClick'");
        viewSysInfoBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.exit();
            }
        });
    }


    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is null only after a previous unbind(), so a repeated call fails loudly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.recyclerView = null;
        target.emptyViewStub = null;
        target.refreshLayout = null;

        viewSysInfoBack.setOnClickListener(null);
        viewSysInfoBack = null;

        this.target = null;
    }
}
