/*
 * Binds MerCardRechargeSetActivity's two SwitchButton views from the suke widget library to
 * firstSwitch and secondSwitch. It adds no listeners, so unbind() only nulls the two fields and
 * target.
 */
package com.melvoria.housekeeper.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.suke.widget.SwitchButton;
import com.melvoria.housekeeper.R;

public class MerCardRechargeSetActivity_ViewBinding<T extends MerCardRechargeSetActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MerCardRechargeSetActivity_ViewBinding(T target, View source) {
    this.target = target;

    // switch_button and switch_button2 must both be SwitchButton instances, or the typed lookup
    // throws.
    target.firstSwitch = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", SwitchButton.class);
    target.secondSwitch = Utils.findRequiredViewAsType(source, R.id.switch_button2, "field 'switchButton2'", SwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null after the first unbind(), so repeating the call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.firstSwitch = null;
    target.secondSwitch = null;

    this.target = null;
  }
}
