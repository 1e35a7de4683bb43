/*
 * Binds eleven QrOrderBackActivity fields from a source view and puts debounced listeners on the
 * confirm button and a copy view, both passing the clicked view to onViewClick. unbind nulls the
 * eleven fields, detaches both listeners and clears target; a second call throws.
 */
package com.melvoria.housekeeper.ui.activity.qrorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvoria.housekeeper.R;

/**
 * Binds the views of a QrOrderBackActivity layout and routes the confirm and copy clicks to
 * onViewClick.
 */
public class QrOrderBackActivity_ViewBinding<T extends QrOrderBackActivity> implements Unbinder {
  /**
   * Non-null between construction and unbind; null marks the binding as already cleared.
   */
  protected T target;

  /**
   * Held only so unbind can detach the two listeners; the copy view has no activity field at all.
   */
  private View copyView;

  private View confirmView;

  @UiThread
  public QrOrderBackActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException if the id is absent or the view has another class,
    // so the layout must hold all ten of these ids plus btn_confirm and stv_copy.
    target.orderTypeText = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
    target.expandLayout = Utils.findRequiredViewAsType(source, R.id.ll_item_expand, "field 'llItemExpand'", LinearLayout.class);
    target.expandText = Utils.findRequiredViewAsType(source, R.id.tv_expand, "field 'tvExpand'", TextView.class);
    target.productNumText = Utils.findRequiredViewAsType(source, R.id.tv_product_num, "field 'tvProductNum'", TextView.class);
    target.realAmountText = Utils.findRequiredViewAsType(source, R.id.tv_order_real_amt, "field 'tvOrderRealAmt'", TextView.class);
    target.orderNoText = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.orderTimeText = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.statusText = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    // The debounce keeps a fast double tap on confirm from reaching onViewClick twice.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.confirmButton = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls through the constructor's captured target, so the button keeps the activity
        // reachable until unbind removes the listener.
        target.onViewClick(v);
      }
    });
    // The copy view has only a listener, so onViewClick tells it from confirm by id.
    view = Utils.findRequiredView(source, R.id.stv_copy, "method 'onViewClicked'");
    copyView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.orderTypeText = null;
    target.topLayout = null;
    target.itemLayout = null;
    target.expandLayout = null;
    target.expandText = null;
    target.productNumText = null;
    target.realAmountText = null;
    target.orderNoText = null;
    target.orderTimeText = null;
    target.statusText = null;
    // confirmButton is the one field here that also carries a listener; that listener is removed
    // below through confirmView, not through this field.
    target.confirmButton = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
    copyView.setOnClickListener(null);
    copyView = null;

    // Cleared last, after both listeners, so a repeat unbind reaches the null check and throws.
    this.target = null;
  }
}
