/*
 * Binds a merchant card bill detail screen that only displays data. It copies seven TextViews from
 * source to the activity: amount, subtitle, time, status, type, order id and merchant name. There
 * are no click bindings, so unbind nulls the seven fields and releases the activity.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvoria.housekeeper.R;

public class MerCardBillDetailActivity_ViewBinding<T extends MerCardBillDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MerCardBillDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each description names a field that differs from the one assigned, for example tvOrderAmount
    // for amountText. It is only used to label the exception when tv_order_amount is missing or is
    // not a TextView.
    target.amountText = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tvOrderAmount'", TextView.class);
    target.subtitleText = Utils.findRequiredViewAsType(source, R.id.tv_trade_subtitle, "field 'tvTradeSubtitle'", TextView.class);
    target.timeText = Utils.findRequiredViewAsType(source, R.id.tv_trade_time, "field 'tvTradeTime'", TextView.class);
    target.statusText = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.typeText = Utils.findRequiredViewAsType(source, R.id.tv_trade_type_name, "field 'tvTradeTypeName'", TextView.class);
    target.orderIdText = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    target.merNameText = Utils.findRequiredViewAsType(source, R.id.tv_mer_name, "field 'tvMerName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fields are nulled in the same order they were set, matching one to one the seven lookups
    // above.
    target.amountText = null;
    target.subtitleText = null;
    target.timeText = null;
    target.statusText = null;
    target.typeText = null;
    target.orderIdText = null;
    target.merNameText = null;

    this.target = null;
  }
}
