/*
 * Wires the views of VoiceApplyPayActivity's inflated layout into its fields and routes taps on
 * the confirm button to openCodePage, and unbind undoes all of it. The constructor must run on the
 * main thread after the layout exists, and unbind may succeed only once afterwards.
 */
package com.melvoria.housekeeper.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvoria.housekeeper.R;

import per.goweii.actionbarex.common.ActionBarCommon;

public class VoiceApplyPayActivity_ViewBinding<T extends VoiceApplyPayActivity> implements Unbinder {
  protected T target;

  /**
   * Private copy of the confirm button, so unbind can still detach its listener after
   * target.confirmButton has already been set to null.
   */
  private View btnConfirmView;

  @UiThread
  public VoiceApplyPayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view has another type.
    // The quoted text appears only in that exception's message.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", ActionBarCommon.class);
    target.amtText = Utils.findRequiredViewAsType(source, R.id.tv_amt, "field 'tvAmt'", TextView.class);
    target.timeText = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.descText = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tipText = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.confirmButton = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    // The debouncing listener drops a tap that arrives before the main thread runs the re-enable
    // posted after the previous tap, so a fast double tap calls openCodePage once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openCodePage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here, before any field is touched, because the first call cleared
    // this.target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionBar = null;
    target.amtText = null;
    target.timeText = null;
    target.descText = null;
    target.tipText = null;
    target.confirmButton = null;

    // Removing the listener drops the anonymous class's captured reference to the activity, so the
    // button no longer keeps it reachable.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    this.target = null;
  }
}
