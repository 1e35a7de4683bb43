/*
 * Binds the money-off coupon form. The constructor assigns the amount, reduction and count inputs,
 * the radio buttons and groups, two time views, a limit input and the store text to the activity.
 * It hooks four clickable views (start time, end time, store selector, submit) to onViewClick with
 * debounced listeners. unbind clears all sixteen fields, removes the four listeners through the
 * saved references and then nulls target.
 */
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

public class CouponMoneyOffActivity_ViewBinding<T extends CouponMoneyOffActivity> implements Unbinder {
  protected T target;

  /**
   * Untyped references to each clickable view. Two of these views are also stored on the activity,
   * but keeping copies here lets listener removal work after unbind has nulled the activity
   * fields.
   */
  private View startTimeView;
  private View endTimeView;
  private View selectStoreView;
  private View submitView;

  @UiThread
  public CouponMoneyOffActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.amountInput = Utils.findRequiredViewAsType(source, R.id.et_amt, "field 'etAmt'", EditText.class);
    target.reduceAmountInput = Utils.findRequiredViewAsType(source, R.id.et_off_amt, "field 'etOffAmt'", EditText.class);
    target.couponCountInput = Utils.findRequiredViewAsType(source, R.id.et_cou_num, "field 'etCouNum'", EditText.class);
    // Only references to the radio buttons and groups are assigned; no checked-change listener is
    // attached here.
    target.todayRadio = Utils.findRequiredViewAsType(source, R.id.rb_time_today, "field 'rbTimeToday'", RadioButton.class);
    target.tomorrowRadio = Utils.findRequiredViewAsType(source, R.id.rb_time_tom, "field 'rbTimeTom'", RadioButton.class);
    target.activeTimeGroup = Utils.findRequiredViewAsType(source, R.id.rg_active_time, "field 'rgActiveTime'", RadioGroup.class);
    // Each time view is both a field and a click source. So it is found once untyped and then cast
    // to SuperTextView, and castView throws if the layout holds a different class.
    view = Utils.findRequiredView(source, R.id.stv_start_time, "field 'stvStartTime' and method 'onViewClicked'");
    // target.startTimeView is the activity's field, separate from this class's private
    // startTimeView saved on the next line.
    target.startTimeView = Utils.castView(view, R.id.stv_start_time, "field 'stvStartTime'", SuperTextView.class);
    startTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four listeners call onViewClick(v); for a submit tap, v is the view with id
        // btn_submit, so the activity's handler must pick the action from v.
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_end_time, "field 'stvEndTime' and method 'onViewClicked'");
    target.endTimeText = Utils.castView(view, R.id.stv_end_time, "field 'stvEndTime'", SuperTextView.class);
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.limitNoRadio = Utils.findRequiredViewAsType(source, R.id.rb_limit_no, "field 'rbLimitNo'", RadioButton.class);
    target.limitMerchantRadio = Utils.findRequiredViewAsType(source, R.id.rb_limit_mer, "field 'rbLimitMer'", RadioButton.class);
    target.limitGroup = Utils.findRequiredViewAsType(source, R.id.rg_limit, "field 'rgLimit'", RadioGroup.class);
    target.singleNoRadio = Utils.findRequiredViewAsType(source, R.id.rb_single_no, "field 'rbSingleNo'", RadioButton.class);
    target.singleHasRadio = Utils.findRequiredViewAsType(source, R.id.rb_single_has, "field 'rbSingleHas'", RadioButton.class);
    target.singleLimitGroup = Utils.findRequiredViewAsType(source, R.id.rg_single_limit, "field 'rgSingleLimit'", RadioGroup.class);
    target.getLimitInput = Utils.findRequiredViewAsType(source, R.id.et_get_limit_num, "field 'etGetLimitNum'", EditText.class);
    target.storeText = Utils.findRequiredViewAsType(source, R.id.tv_store, "field 'tvStore'", TextView.class);
    // The store selector has no field on the activity; it is reached later only through
    // selectStoreView.
    view = Utils.findRequiredView(source, R.id.ll_select_store, "method 'onViewClicked'");
    selectStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    submitView = view;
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

    target.amountInput = null;
    target.reduceAmountInput = null;
    target.couponCountInput = null;
    target.todayRadio = null;
    target.tomorrowRadio = null;
    target.activeTimeGroup = null;
    target.startTimeView = null;
    target.endTimeText = null;
    target.limitNoRadio = null;
    target.limitMerchantRadio = null;
    target.limitGroup = null;
    target.singleNoRadio = null;
    target.singleHasRadio = null;
    target.singleLimitGroup = null;
    target.getLimitInput = null;
    target.storeText = null;

    // Listeners are removed in the order they were attached: start time, end time, store selector,
    // submit.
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
