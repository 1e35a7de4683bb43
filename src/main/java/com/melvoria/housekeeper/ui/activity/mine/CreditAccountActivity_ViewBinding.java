/*
 * Binds the credit account screen. It stores the apply row, the free-times and money texts and the
 * refresh layout on the activity, and wires five clickable views. All five views send their clicks
 * to the same handleClick(v) method. unbind clears the fields and listeners in one pass; a second
 * call throws.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.melvoria.housekeeper.R;

public class CreditAccountActivity_ViewBinding<T extends CreditAccountActivity> implements Unbinder {
  protected T target;

  private View view2;

  private View view1;

  private View view3;

  private View view4;

  private View view5;

  @UiThread
  public CreditAccountActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // ll_apply is looked up once and used twice: castView stores it as a LinearLayout field, and
    // it also takes a click listener. A wrong class fails in castView before any listener is
    // attached.
    view = Utils.findRequiredView(source, R.id.ll_apply, "field 'll_apply' and method 'onViewClicked'");
    target.ll_applying = Utils.castView(view, R.id.ll_apply, "field 'll_apply'", LinearLayout.class);
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor passes the clicked view to handleClick. That method
        // has to tell the five sources apart by their ids, so a new clickable id must also be
        // handled there.
        target.handleClick(v);
      }
    });
    target.tv_free_times = Utils.findRequiredViewAsType(source, R.id.tv_free_times, "field 'tv_free_times'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_withdrawal, "method 'onViewClicked'");
    view1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_withdrawal_log, "method 'onViewClicked'");
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order_detail, "method 'onViewClicked'");
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset_pay_pwd, "method 'onViewClicked'");
    view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because this.target is set to null at the end, a second unbind finds null here and throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_applying = null;
    target.tv_free_times = null;
    target.tv_money = null;
    target.refresh_layout = null;

    // Detaching in the same field order as the assignments is not required: each field holds its
    // own view, for example view2 is ll_apply and view1 is ll_withdrawal.
    view2.setOnClickListener(null);
    view2 = null;
    view1.setOnClickListener(null);
    view1 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
    view5.setOnClickListener(null);
    view5 = null;

    this.target = null;
  }
}
