/*
 * Binds the settlement card screen's six display views (a bank image and five text views) to the
 * activity, and wires the back icon to onViewClicked(). unbind nulls the six fields, detaches the
 * back listener and may run only once.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvoria.housekeeper.R;

public class SettleCardActivity_ViewBinding<T extends SettleCardActivity> implements Unbinder {
  protected T target;

  /**
   * Kept solely for removing the back icon's listener in unbind.
   */
  private View viewBack;

  @UiThread
  public SettleCardActivity_ViewBinding(final T target, View source) {
    // Each of the six display views must exist under its id with the stated type, or ButterKnife's
    // Utils throws IllegalStateException naming the field.
    this.target = target;

    View view;
    target.ivBankImage = Utils.findRequiredViewAsType(source, R.id.iv_bank_image, "field 'ivBankImage'", ImageView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tvBankCardType = Utils.findRequiredViewAsType(source, R.id.tv_bank_card_type, "field 'tvBankCardType'", TextView.class);
    target.tvBankCardNum = Utils.findRequiredViewAsType(source, R.id.tv_bank_card_num, "field 'tvBankCardNum'", TextView.class);
    target.tvMerchantType = Utils.findRequiredViewAsType(source, R.id.tv_merchant_type, "field 'tvMerchantType'", TextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    // The back icon has no field on the target; it is looked up untyped only to attach the
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // This handler takes no arguments, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBankImage = null;
    target.tvBankName = null;
    target.tvBankCardType = null;
    target.tvBankCardNum = null;
    target.tvMerchantType = null;
    target.tvCompanyName = null;

    // Clearing the listener drops its captured reference to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;

    this.target = null;
  }
}
