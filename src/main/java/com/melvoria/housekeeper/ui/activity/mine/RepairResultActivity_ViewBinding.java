/*
 * Binds the repair result screen's views to its activity. The constructor looks up two text views
 * by id and stores them on the target, then wires the back icon to goBack and the confirm button
 * to goToMain through debounced click listeners. unbind undoes each of these steps and may run
 * only once per binding.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvoria.housekeeper.R;

public class RepairResultActivity_ViewBinding<T extends RepairResultActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the back icon's listener.
   */
  private View viewInfoBack;

  private View viewRepairOk;

  @UiThread
  public RepairResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.partnerPhoneText = Utils.findRequiredViewAsType(source, R.id.tv_partner_phone, "field 'mTvPartnerPhone'", TextView.class);
    target.resultDesText = Utils.findRequiredViewAsType(source, R.id.tv_repair_result_des, "field 'mTvRepairResultDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_info_back, "method 'onBackClick'");
    viewInfoBack = view;
    // The anonymous listener captures target, so the view keeps the activity reachable until
    // unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_repair_ok, "method 'onRepairOkClick'");
    viewRepairOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToMain();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails here rather than dereferencing views
    // that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.partnerPhoneText = null;
    target.resultDesText = null;

    viewInfoBack.setOnClickListener(null);
    viewInfoBack = null;
    viewRepairOk.setOnClickListener(null);
    viewRepairOk = null;

    this.target = null;
  }
}
