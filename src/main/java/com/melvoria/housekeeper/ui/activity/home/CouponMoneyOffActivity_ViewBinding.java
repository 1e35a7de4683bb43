package com.melvoria.housekeeper.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.melvoria.housekeeper.R;

/**
 * Binds the discount coupon form: amount inputs, radio groups for time and limits, and four click
 * targets sharing one handler.
 */
public class CouponMoneyOffActivity_ViewBinding<T extends CouponMoneyOffActivity> implements Unbinder {
  protected T target;

  private View startTimeView;
  private View endTimeView;
  private View selectStoreView;
  private View submitView;

  @UiThread
  public CouponMoneyOffActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etAmt = Utils.findRequiredViewAsType(source, R.id.et_amt, "field 'etAmt'", EditText.class);
    target.etOffAmt = Utils.findRequiredViewAsType(source, R.id.et_off_amt, "field 'etOffAmt'", EditText.class);
    target.etCouNum = Utils.findRequiredViewAsType(source, R.id.et_cou_num, "field 'etCouNum'", EditText.class);
    target.rbTimeToday = Utils.findRequiredViewAsType(source, R.id.rb_time_today, "field 'rbTimeToday'", RadioButton.class);
    target.rbTimeTom = Utils.findRequiredViewAsType(source, R.id.rb_time_tom, "field 'rbTimeTom'", RadioButton.class);
    target.rgActiveTime = Utils.findRequiredViewAsType(source, R.id.rg_active_time, "field 'rgActiveTime'", RadioGroup.class);
    // Start and end time views are both fields and click targets; each is looked up once and cast
    // to SuperTextView.
    view = Utils.findRequiredView(source, R.id.stv_start_time, "field 'stvStartTime' and method 'onViewClicked'");
    target.stvStartTime = Utils.castView(view, R.id.stv_start_time, "field 'stvStartTime'", SuperTextView.class);
    // Stored apart from the field so the listener can be removed in unbind() after the field is
    // nulled.
    startTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_end_time, "field 'stvEndTime' and method 'onViewClicked'");
    target.stvEndTime = Utils.castView(view, R.id.stv_end_time, "field 'stvEndTime'", SuperTextView.class);
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rbLimitNo = Utils.findRequiredViewAsType(source, R.id.rb_limit_no, "field 'rbLimitNo'", RadioButton.class);
    target.rbLimitMer = Utils.findRequiredViewAsType(source, R.id.rb_limit_mer, "field 'rbLimitMer'", RadioButton.class);
    target.rgLimit = Utils.findRequiredViewAsType(source, R.id.rg_limit, "field 'rgLimit'", RadioGroup.class);
    target.rbSingleNo = Utils.findRequiredViewAsType(source, R.id.rb_single_no, "field 'rbSingleNo'", RadioButton.class);
    target.rbSingleHas = Utils.findRequiredViewAsType(source, R.id.rb_single_has, "field 'rbSingleHas'", RadioButton.class);
    target.rgSingleLimit = Utils.findRequiredViewAsType(source, R.id.rg_single_limit, "field 'rgSingleLimit'", RadioGroup.class);
    target.etGetLimitNum = Utils.findRequiredViewAsType(source, R.id.et_get_limit_num, "field 'etGetLimitNum'", EditText.class);
    target.tvStore = Utils.findRequiredViewAsType(source, R.id.tv_store, "field 'tvStore'", TextView.class);
    // ll_select_store and btn_submit are click-only and get no field on the target.
    view = Utils.findRequiredView(source, R.id.ll_select_store, "method 'onViewClicked'");
    selectStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    submitView = view;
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
    // Throws on a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etAmt = null;
    target.etOffAmt = null;
    target.etCouNum = null;
    target.rbTimeToday = null;
    target.rbTimeTom = null;
    target.rgActiveTime = null;
    // Clearing the time fields does not detach their listeners; that is done through startTimeView
    // and endTimeView below.
    target.stvStartTime = null;
    target.stvEndTime = null;
    target.rbLimitNo = null;
    target.rbLimitMer = null;
    target.rgLimit = null;
    target.rbSingleNo = null;
    target.rbSingleHas = null;
    target.rgSingleLimit = null;
    target.etGetLimitNum = null;
    target.tvStore = null;

    // All four listeners are detached, including those on the views also stored as fields.
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    selectStoreView.setOnClickListener(null);
    selectStoreView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}
