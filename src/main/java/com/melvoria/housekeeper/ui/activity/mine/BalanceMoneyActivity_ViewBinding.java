/*
 * Binds BalanceMoneyActivity's balance text into its field. Taps on four views — the back icon,
 * the balance tip, the withdrawal row and the enter-money row — are routed to the single handler
 * onViewClick, which receives the tapped view. unbind clears the field and all four listeners and
 * throws if called twice.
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

public class BalanceMoneyActivity_ViewBinding<T extends BalanceMoneyActivity> implements Unbinder {
  protected T target;

  /**
   * These are handles for the four clickable views. None is stored on the target, so unbind can
   * reach them only through these fields.
   */
  private View backView;

  private View balanceTipView;

  private View withdrawalView;

  private View enterMoneyView;

  @UiThread
  public BalanceMoneyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.balanceText = Utils.findRequiredViewAsType(source, R.id.tv_balance_num, "field 'tvBalanceNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this binding calls the same method. The view it receives is the only
        // thing that differs between the back, tip, withdrawal and enter-money taps.
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_balance_tip, "method 'onViewClicked'");
    balanceTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_withdrawal, "method 'onViewClicked'");
    withdrawalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_enter_money, "method 'onViewClicked'");
    enterMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws here, before the balance field or any listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.balanceText = null;

    // Detaching each listener drops its captured reference to the activity before the handle
    // itself is released.
    backView.setOnClickListener(null);
    backView = null;
    balanceTipView.setOnClickListener(null);
    balanceTipView = null;
    withdrawalView.setOnClickListener(null);
    withdrawalView = null;
    enterMoneyView.setOnClickListener(null);
    enterMoneyView = null;
    this.target = null;
  }
}
