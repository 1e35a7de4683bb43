/*
 * Binds a credit detail screen that only displays data. It copies eleven views from source into
 * the activity's fields: a plain separator view, a SuperTextView and nine TextViews. There are no
 * click handlers, so unbind only has to null those fields and release the activity.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.melvoria.housekeeper.R;

public class CreditDetailActivity_ViewBinding<T extends CreditDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CreditDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredView returns an uncast View, which fits a field that only needs to be shown,
    // hidden or measured. Only a missing id can make it throw.
    target.v_line_bottom = Utils.findRequiredView(source, R.id.v_line_bottom, "field 'v_line_bottom'");
    // SuperTextView comes from an external library; the cast fails with IllegalStateException if
    // the layout uses another class under stv_suc.
    target.stv_suc = Utils.findRequiredViewAsType(source, R.id.stv_suc, "field 'stv_suc'", SuperTextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tv_arrive_amount = Utils.findRequiredViewAsType(source, R.id.tv_arrive_amount, "field 'tvArriveAmount'", TextView.class);
    target.tv_fee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tvFee'", TextView.class);
    target.tv_apply_time = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'tvApplyTime'", TextView.class);
    target.tv_arrive_time = Utils.findRequiredViewAsType(source, R.id.tv_arrive_time, "field 'tvArriveTime'", TextView.class);
    target.tv_bank_name = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tv_order_num = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is read into a local first, so the null check and every write below act on the same
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.v_line_bottom = null;
    target.stv_suc = null;
    target.tv_title = null;
    target.tv_amount = null;
    target.tv_arrive_amount = null;
    target.tv_fee = null;
    target.tv_apply_time = null;
    target.tv_arrive_time = null;
    target.tv_bank_name = null;
    target.tv_order_num = null;
    target.tv_tip = null;

    // Clearing the reference last lets the next unbind detect the cleared state.
    this.target = null;
  }
}
