/*
 * Binds three display views of CouponShareActivity: the content frame, the name text and the QR
 * image. There are no click handlers, so unbind() only has to clear the activity's fields.
 */
package com.melvoria.housekeeper.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvoria.housekeeper.R;

public class CouponShareActivity_ViewBinding<T extends CouponShareActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CouponShareActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    // The tn_name view is stored in merchantNameView. It must be a TextView, or the typed lookup
    // fails.
    target.merchantNameView = Utils.findRequiredViewAsType(source, R.id.tn_name, "field 'tnName'", TextView.class);
    target.qrCodeView = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This check makes unbind() a one-time call. It throws rather than ignoring a repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.contentLayout = null;
    target.merchantNameView = null;
    target.qrCodeView = null;

    this.target = null;
  }
}
