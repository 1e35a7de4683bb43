/*
 * Binds CouponScanActivity's coupon entry field and routes three clickable views to the activity's
 * single onClick(View). The three views are the QR-scan text, the next button and back. Only the
 * EditText becomes an activity field. The other three are held privately here so that unbind() can
 * remove their listeners and then clear every reference.
 */
package com.melvoria.housekeeper.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvoria.housekeeper.R;

public class CouponScanActivity_ViewBinding<T extends CouponScanActivity> implements Unbinder {
  protected T target;

  private View qrScanView;

  private View nextView;

  private View backView;

  @UiThread
  public CouponScanActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The activity reads the typed coupon through couponInput. If et_coupon is absent from the
    // layout, the lookup throws.
    target.couponInput = Utils.findRequiredViewAsType(source, R.id.et_coupon, "field 'etCoupon'", EditText.class);
    View view;
    // tv_qr_scan is clickable but never exposed as a field. The activity only learns of it through
    // the View passed to onClick.
    view = Utils.findRequiredView(source, R.id.tv_qr_scan, "method 'onClick'");
    qrScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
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
    // Once unbind() has run, target is null, so any later call throws at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.couponInput = null;

    qrScanView.setOnClickListener(null);
    qrScanView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
