/*
 * Wires a ReceiptEmailAddActivity to its email and code EditTexts and to two clickable views, the
 * get-code TextView and the confirm button. Both clickable views pass the clicked view to
 * target.handleClick. unbind() nulls the three activity fields, detaches both listeners and clears
 * target, so only its first call succeeds.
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

public class ReceiptEmailAddActivity_ViewBinding<T extends ReceiptEmailAddActivity> implements Unbinder {
  protected T target;

  private View getCodeView;

  private View confirmButton;

  @UiThread
  public ReceiptEmailAddActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.codeEditText = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    View view;
    // One lookup serves both the mSendCodeBtn field and the click listener. castView then checks
    // that the found view is a TextView and throws with the quoted description if it is not.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mTvNumCode' and method 'onViewClicked'");
    target.mSendCodeBtn = Utils.castView(view, R.id.tv_get_code, "field 'mTvNumCode'", TextView.class);
    // Kept separately because unbind() nulls target.mSendCodeBtn before this listener is removed.
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // handleClick receives clicks from both sources and can tell them apart only by v's id.
        target.handleClick(v);
      }
    });
    confirmButton = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    confirmButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind(), because the first one leaves this.target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.emailEditText = null;
    target.codeEditText = null;
    target.mSendCodeBtn = null;

    getCodeView.setOnClickListener(null);
    getCodeView = null;
    confirmButton.setOnClickListener(null);
    confirmButton = null;
    this.target = null;
  }
}
