/*
 * Binds a ResultActivity's icon ImageView and two TextViews into its fields. Debounced clicks on
 * the ok button go to target.onClick with the clicked view. unbind() nulls the three fields,
 * detaches the listener and clears target, so only the first call succeeds.
 */
package com.melvoria.housekeeper.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvoria.housekeeper.R;

public class ResultActivity_ViewBinding<T extends ResultActivity> implements Unbinder {
  protected T target;

  private View okButton;

  @UiThread
  public ResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.iconImage = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.resultView = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    // The ok button is kept here only so that unbind() can remove its listener. A missing btn_ok
    // makes construction throw with the quoted description.
    okButton = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
    okButton.setOnClickListener(new DebouncingOnClickListener() {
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iconImage = null;
    target.resultView = null;
    target.textView = null;

    okButton.setOnClickListener(null);
    okButton = null;
    this.target = null;
  }
}
