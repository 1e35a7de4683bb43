/*
 * Fills six TextView fields of PayTypeFragment from its layout, and clears them in unbind. No
 * listeners are attached, so unbinding only nulls those fields and this.target; a second call
 * finds target null and throws IllegalStateException.
 */
package com.melvoria.housekeeper.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvoria.housekeeper.R;

public class PayTypeFragment_ViewBinding<T extends PayTypeFragment> implements Unbinder {

  protected T target;

  @UiThread
  public PayTypeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required, so the layout must provide all six ids as TextViews. A missing id
    // or a wrong view class throws, and any fields set before it stay set.
    target.tvReceiptNum = Utils.findRequiredViewAsType(source, R.id.tv_receipt_num, "field 'tvReceiptNum'", TextView.class);
    target.tvReceiptMoney = Utils.findRequiredViewAsType(source, R.id.tv_receipt_money, "field 'tvReceiptMoney'", TextView.class);
    target.tvRefundNum = Utils.findRequiredViewAsType(source, R.id.tv_refund_num, "field 'tvRefundNum'", TextView.class);
    target.tvRefundMoney = Utils.findRequiredViewAsType(source, R.id.tv_refund_money, "field 'tvRefundMoney'", TextView.class);
    target.tvCharge = Utils.findRequiredViewAsType(source, R.id.tv_charge, "field 'tvCharge'", TextView.class);
    target.tvArriveMoney = Utils.findRequiredViewAsType(source, R.id.tv_arrive_money, "field 'tvArriveMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvReceiptNum = null;
    target.tvReceiptMoney = null;
    target.tvRefundNum = null;
    target.tvRefundMoney = null;
    target.tvCharge = null;
    target.tvArriveMoney = null;

    this.target = null;
  }
}
