package com.melvoria.housekeeper.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvoria.housekeeper.R;

/**
 * Binds five text fields and a back icon whose click goes to onViewClicked.
 */
public class CreditSZDetailActivity_ViewBinding<T extends CreditSZDetailActivity> implements Unbinder {
  protected T target;

  private View view1;

  @UiThread
  public CreditSZDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvTradeTime = Utils.findRequiredViewAsType(source, R.id.tv_trade_time, "field 'tvTradeTime'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'tvApplyTime'", TextView.class);
    // The back icon gets no field, so the activity has no direct handle on it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onViewClicked receives no view here, so it cannot tell click sources apart. Only iv_back
        // calls it.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvAmount = null;
    target.tvOrderStatus = null;
    target.tvTradeTime = null;
    target.tvOrderNum = null;
    target.tvApplyTime = null;

    // view1 is kept only so this listener can be removed. Without that, the captured target would
    // outlive unbind.
    view1.setOnClickListener(null);
    view1 = null;

    this.target = null;
  }
}
