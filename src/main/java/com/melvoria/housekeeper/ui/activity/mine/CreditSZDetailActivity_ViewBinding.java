/*
 * Binds a credit transaction detail screen. It stores five TextViews for amount, status, trade
 * time, order number and apply time, and sends taps on the back icon to onBackClick with the
 * tapped view. unbind detaches that one listener and clears the fields.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvoria.housekeeper.R;

public class CreditSZDetailActivity_ViewBinding<T extends CreditSZDetailActivity> implements Unbinder {
  protected T target;

  private View view1;

  @UiThread
  public CreditSZDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tv_order_status = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tv_trade_time = Utils.findRequiredViewAsType(source, R.id.tv_trade_time, "field 'tvTradeTime'", TextView.class);
    target.tv_order_num = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tv_apply_time = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'tvApplyTime'", TextView.class);
    // The back icon is not kept on the activity. It is saved only in view1, so unbind can later
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Only iv_back calls it.
        target.onBackClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_amount = null;
    target.tv_order_status = null;
    target.tv_trade_time = null;
    target.tv_order_num = null;
    target.tv_apply_time = null;

    // view1 must still be set here. That holds because the constructor either assigns it or
    // throws, and a second unbind stops at the null check above.
    view1.setOnClickListener(null);
    view1 = null;

    this.target = null;
  }
}
