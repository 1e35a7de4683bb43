/*
 * Binds a QrDeliverySetActivity to its layout. Two labels, three fee and amount inputs and a
 * delivery container go onto the target, and the type row, address row and save button all forward
 * clicks to onViewClicked(View). Because one handler serves all three, the activity tells the
 * source apart by the view it receives. unbind() clears the six target fields, detaches the three
 * listeners and then drops the target; a second call throws.
 */
package com.melvoria.housekeeper.ui.activity.qrorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvoria.housekeeper.R;

public class QrDeliverySetActivity_ViewBinding<T extends QrDeliverySetActivity> implements Unbinder {
  protected T target;

  private View llTypeSetView;

  private View llAddressView;

  private View btnSaveView;

  @UiThread
  public QrDeliverySetActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.deliveryTypeView = Utils.findRequiredViewAsType(source, R.id.tv_delivery_type, "field 'tvDeliveryType'", TextView.class);
    target.addressView = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.packingFeeEdit = Utils.findRequiredViewAsType(source, R.id.et_baling_charges, "field 'etBalingCharges'", EditText.class);
    target.deliveryFeeEdit = Utils.findRequiredViewAsType(source, R.id.et_delivery_cost, "field 'etDeliveryCost'", EditText.class);
    target.minAmountEdit = Utils.findRequiredViewAsType(source, R.id.et_min_amt, "field 'etMinAmt'", EditText.class);
    target.deliveryLayout = Utils.findRequiredViewAsType(source, R.id.ll_delivery, "field 'llDelivery'", LinearLayout.class);
    // For clickable views the quoted text names the method, not a field, since these views are
    // kept only here and never assigned to the target.
    view = Utils.findRequiredView(source, R.id.ll_type_set, "method 'onViewClicked'");
    llTypeSetView = view;
    // Each listener captures the final target parameter, so the activity stays reachable from the
    // view until unbind() replaces the listener with null.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address, "method 'onViewClicked'");
    llAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.deliveryTypeView = null;
    target.addressView = null;
    target.packingFeeEdit = null;
    target.deliveryFeeEdit = null;
    target.minAmountEdit = null;
    target.deliveryLayout = null;

    llTypeSetView.setOnClickListener(null);
    llTypeSetView = null;
    llAddressView.setOnClickListener(null);
    llAddressView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;

    // Nulled last so the check at the top of unbind() sees a cleared binding on any later call.
    this.target = null;
  }
}
