/*
 * Binds a ReceiptOrderDetailActivity's amount TextView and content LinearLayout from source into
 * the activity's fields, with no click handling. unbind() nulls both fields and then target, so a
 * second call throws IllegalStateException.
 */
package com.melvoria.housekeeper.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvoria.housekeeper.R;

public class ReceiptOrderDetailActivity_ViewBinding<T extends ReceiptOrderDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ReceiptOrderDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.amountTextView = Utils.findRequiredViewAsType(source, R.id.tv_amt, "field 'tvAmt'", TextView.class);
    // The view with id ll_content must be a LinearLayout, or the typed lookup throws instead of
    // returning a view of another class.
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.amountTextView = null;
    target.contentLayout = null;
    this.target = null;
  }
}
