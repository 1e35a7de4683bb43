package com.melvoria.housekeeper.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvoria.housekeeper.R;

/**
 * Binds seven display-only text views. Nothing is clickable, so unbind only clears fields.
 */
public class MerCardBillDetailActivity_ViewBinding<T extends MerCardBillDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MerCardBillDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view that is not a TextView throws during construction, and the message
    // names the field.
    target.tvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tvOrderAmount'", TextView.class);
    target.tvTradeSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_trade_subtitle, "field 'tvTradeSubtitle'", TextView.class);
    target.tvTradeTime = Utils.findRequiredViewAsType(source, R.id.tv_trade_time, "field 'tvTradeTime'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvTradeTypeName = Utils.findRequiredViewAsType(source, R.id.tv_trade_type_name, "field 'tvTradeTypeName'", TextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    target.tvMerName = Utils.findRequiredViewAsType(source, R.id.tv_mer_name, "field 'tvMerName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run once. Afterwards every field here is null, so the activity must not touch
    // them.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvOrderAmount = null;
    target.tvTradeSubtitle = null;
    target.tvTradeTime = null;
    target.tvOrderStatus = null;
    target.tvTradeTypeName = null;
    target.tvOrderId = null;
    target.tvMerName = null;

    this.target = null;
  }
}
