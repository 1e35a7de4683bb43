/*
 * Binds a NoticeInfoActivity to its layout. A RecyclerView, an empty-state ViewStub and a
 * BGARefreshLayout are found by id and stored in the activity, and a click on the back icon calls
 * target.exit(). unbind() clears the fields and the listener, and throws if the binding was
 * already cleared.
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

public class NoticeInfoActivity_ViewBinding<T extends NoticeInfoActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind() can remove the listener; the activity never receives this view as a field.
     */
    private View viewNoticeBack;

    @UiThread
    public NoticeInfoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_notice_info, "field 'mRcvNoticeInfo'", RecyclerView.class);
        // vtb_empty and rl_refresh are looked up under the same ids as in the system info binding,
        // so each layout must define both.
        target.emptyViewStub = Utils.findRequiredViewAsType(source, R.id.vtb_empty, "field 'mVtbEmpty'", ViewStub.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.rl_refresh, "field 'mRefreshLayout'", BGARefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_notice_back, "method 'onNoticeBackClick'");
        viewNoticeBack = view;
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.recyclerView = null;
        target.emptyViewStub = null;
        target.refreshLayout = null;

        viewNoticeBack.setOnClickListener(null);
        viewNoticeBack = null;

        this.target = null;
    }
}
