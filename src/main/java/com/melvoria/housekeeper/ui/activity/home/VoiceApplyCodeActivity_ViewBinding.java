/*
 * Binds a VoiceApplyCodeActivity's qrCodeImage ImageView and three TextViews (merNoText,
 * merNameText and payStatusText) from source into its fields, with no click handling. unbind()
 * nulls those four fields and then target, so a second call throws IllegalStateException.
 */
package com.melvoria.housekeeper.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvoria.housekeeper.R;

public class VoiceApplyCodeActivity_ViewBinding<T extends VoiceApplyCodeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public VoiceApplyCodeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each typed lookup throws with the quoted description if its id is absent under source or the
    // view is not of the requested class, so no field is left null after construction.
    target.qrCodeImage = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
    target.merNoText = Utils.findRequiredViewAsType(source, R.id.tv_mer_no, "field 'tvMerNo'", TextView.class);
    target.merNameText = Utils.findRequiredViewAsType(source, R.id.tv_mer_name, "field 'tvMerName'", TextView.class);
    target.payStatusText = Utils.findRequiredViewAsType(source, R.id.tv_pay_status, "field 'tvPayStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.qrCodeImage = null;
    target.merNoText = null;
    target.merNameText = null;
    target.payStatusText = null;
    this.target = null;
  }
}
