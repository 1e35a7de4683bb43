/*
 * Binds MerCardRechargeActivity's order amount and count texts, a RecyclerView of rules and an
 * agreement CheckBox. It routes four clickable views to one target.onButtonClick(View): add,
 * confirm, the tip icon and the tax agreement text. None of the clickable views become activity
 * fields. They are kept privately so that unbind() can remove their listeners before target is
 * dropped.
 */
package com.melvoria.housekeeper.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvoria.housekeeper.R;

public class MerCardRechargeActivity_ViewBinding<T extends MerCardRechargeActivity> implements Unbinder {
  protected T target;

  private View addView;

  private View confirmView;

  private View tipView;

  private View taxDiscAgreementView;

  @UiThread
  public MerCardRechargeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.orderMoneyText = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tvOrderMoney'", TextView.class);
    target.orderNumText = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    // ruleList is only looked up here. Its adapter and layout manager are not set by this binding.
    target.ruleList = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // The agreement CheckBox is bound as a field but gets no listener here. Its checked state is
    // read or watched by the activity itself.
    target.agreeCheckBox = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onViewClicked'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Because all four handlers call the same method with the tapped view, the activity has to
        // branch on that view's id. The confirm tap is one of those branches.
        target.onButtonClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tip, "method 'onViewClicked'");
    tipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tax_disc_agreement, "method 'onViewClicked'");
    taxDiscAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.orderMoneyText = null;
    target.orderNumText = null;
    target.ruleList = null;
    target.agreeCheckBox = null;

    // Each listener references target. Removing them lets the activity be released even if the
    // views outlive it.
    addView.setOnClickListener(null);
    addView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    tipView.setOnClickListener(null);
    tipView = null;
    taxDiscAgreementView.setOnClickListener(null);
    taxDiscAgreementView = null;

    this.target = null;
  }
}
