/*
 * Connects the coupon info form. Five text views and the mark EditText are assigned to the
 * activity. The next button and the back icon both forward debounced clicks, with the clicked
 * view, to the activity's onClick. unbind undoes these steps and clears target, after which a
 * further call throws.
 */
package com.melvoria.housekeeper.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvoria.housekeeper.R;

public class CouponInfoActivity_ViewBinding<T extends CouponInfoActivity> implements Unbinder {
  protected T target;

  private View nextView;
  private View backView;

  @UiThread
  public CouponInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.codeText = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.numText = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.amountText = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.couponAmountText = Utils.findRequiredViewAsType(source, R.id.tv_coupon_amount, "field 'tvCouponAmount'", TextView.class);
    // This EditText reference is how the activity can read what the user typed; after unbind the
    // field is null.
    target.markEdit = Utils.findRequiredViewAsType(source, R.id.et_mark, "field 'etMark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // One handler serves both views. onClick receives v, for example the view with id btn_next
        // when the next button is tapped, and must branch on it.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.codeText = null;
    target.nameText = null;
    target.numText = null;
    target.amountText = null;
    target.couponAmountText = null;
    target.markEdit = null;

    // Detaching the listeners frees the anonymous callbacks, each of which holds the activity
    // captured from the constructor parameter.
    nextView.setOnClickListener(null);
    nextView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
