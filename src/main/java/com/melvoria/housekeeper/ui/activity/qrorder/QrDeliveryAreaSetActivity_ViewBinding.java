/*
 * Binds a QrDeliveryAreaSetActivity to its layout, storing the address label and delivery-area
 * input on the target and forwarding clicks from the address row and the save button to the
 * activity. unbind() undoes this in a fixed order: target fields first, then listeners, then the
 * target reference itself.
 */
package com.melvoria.housekeeper.ui.activity.qrorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvoria.housekeeper.R;

/**
 * Binds the address label and delivery-area input, and routes both the address row and save button
 * to one onAreaClicked(View).
 */
public class QrDeliveryAreaSetActivity_ViewBinding<T extends QrDeliveryAreaSetActivity> implements Unbinder {
  protected T target;

  private View llAddressSetView;

  private View btnSaveView;

  @UiThread
  public QrDeliveryAreaSetActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.addressView = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.deliveryAreaEdit = Utils.findRequiredViewAsType(source, R.id.et_deliver_area, "field 'etDeliverArea'", EditText.class);
    // Only the clickable views are kept in this class. They are not fields of the target, so
    // unbind() needs these references to remove the listeners.
    view = Utils.findRequiredView(source, R.id.ll_address_set, "method 'onViewClicked'");
    llAddressSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAreaClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAreaClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Catches a repeated unbind(): the first call nulls target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.addressView = null;
    target.deliveryAreaEdit = null;

    llAddressSetView.setOnClickListener(null);
    llAddressSetView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;

    this.target = null;
  }
}
