/*
 * Binds a service-center fragment's two description labels and sends taps on its system-message,
 * notice and feedback rows to one handler. Each row passes itself to onEntryClick, so the fragment
 * picks the action by the view's id. unbind nulls both labels and removes the three listeners, and
 * calling it twice throws.
 */
package com.melvoria.housekeeper.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvoria.housekeeper.R;

/**
 * The three View fields hold the clickable rows so that unbind can detach them. The labels are
 * cleared through target.
 */
public class AdminServiceCenterFragment_ViewBinding<T extends AdminServiceCenterFragment> implements Unbinder {
    protected T target;
    private View sysMsgView;
    private View sysNoticeView;
    private View feedBackView;

    @UiThread
    public AdminServiceCenterFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.sysMsgDesc = Utils.findRequiredViewAsType(source, R.id.tv_sys_msg_des, "field 'mTvSysMsgDes'", TextView.class);
        target.noticeDesc = Utils.findRequiredViewAsType(source, R.id.tv_notice_des, "field 'mTvNoticeDes'", TextView.class);
        View view;
        // This row and the two after it are click-only and share onEntryClick. For example, a tap
        // on rl_feed_back delivers a view with id R.id.rl_feed_back.
        view = Utils.findRequiredView(source, R.id.rl_sys_msg, "method 'onSysInfoClick'");
        sysMsgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEntryClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_sys_notice, "method 'onSysInfoClick'");
        sysNoticeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEntryClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_feed_back, "method 'onSysInfoClick'");
        feedBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEntryClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A null target here means unbind already ran, so the call throws instead of clearing
        // twice.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.sysMsgDesc = null;
        target.noticeDesc = null;

        // Detaching each listener before dropping its view keeps the rows from calling into the
        // fragment after unbind.
        sysMsgView.setOnClickListener(null);
        sysMsgView = null;
        sysNoticeView.setOnClickListener(null);
        sysNoticeView = null;
        feedBackView.setOnClickListener(null);
        feedBackView = null;

        this.target = null;
    }
}
