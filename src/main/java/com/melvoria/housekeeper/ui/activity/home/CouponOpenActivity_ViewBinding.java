/*
 * Attaches one debounced click handler to the view with id tv_open that calls submitOpen, and
 * removes it again in unbind. No view fields are assigned to the activity, so unbind only detaches
 * the listener and clears target. A second call throws IllegalStateException.
 */
package com.melvoria.housekeeper.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvoria.housekeeper.R;

public class CouponOpenActivity_ViewBinding<T extends CouponOpenActivity> implements Unbinder {
  protected T target;

  private View openView;

  @UiThread
  public CouponOpenActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_open, "method 'onViewClicked'");
    openView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is ignored, because submitOpen takes no arguments.
        target.submitOpen();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    openView.setOnClickListener(null);
    openView = null;

    this.target = null;
  }
}
