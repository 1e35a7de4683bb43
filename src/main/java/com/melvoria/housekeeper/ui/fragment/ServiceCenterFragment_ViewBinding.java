/*
 * Binds a ServiceCenterFragment to its layout. Two description TextViews go into its fields. Three
 * row views, for system messages, notices and feedback, each get a click listener that passes the
 * clicked view to the fragment's onMenuClick. The rows are kept in private fields only so unbind()
 * can detach their listeners; unbind() clears everything and may run once.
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

public class ServiceCenterFragment_ViewBinding<T extends ServiceCenterFragment> implements Unbinder {
  protected T target;

  private View sysMsgView;

  private View sysNoticeView;

  private View feedBackView;

  @UiThread
  public ServiceCenterFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.sysMsgDes = Utils.findRequiredViewAsType(source, R.id.tv_sys_msg_des, "field 'mTvSysMsgDes'", TextView.class);
    target.noticeDes = Utils.findRequiredViewAsType(source, R.id.tv_notice_des, "field 'mTvNoticeDes'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_sys_msg, "method 'onSysInfoClick'");
    sysMsgView = view;
    // DebouncingOnClickListener drops a repeated click until the next frame. All three rows share
    // one handler, so onMenuClick gets the clicked view as its only clue to which row fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenuClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sys_notice, "method 'onSysInfoClick'");
    sysNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenuClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feed_back, "method 'onSysInfoClick'");
    feedBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenuClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.sysMsgDes = null;
    target.noticeDes = null;

    // Removing the listeners breaks the link from the views back to the fragment, which each
    // anonymous listener holds through target.
    sysMsgView.setOnClickListener(null);
    sysMsgView = null;
    sysNoticeView.setOnClickListener(null);
    sysNoticeView = null;
    feedBackView.setOnClickListener(null);
    feedBackView = null;

    this.target = null;
  }
}
