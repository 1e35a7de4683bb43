/*
 * Looks up the ViewFlipper with id flipper_news in the source view and stores it in the target
 * NewsFlipperView's mFlipperView field. unbind() nulls it and the target reference, so calling
 * unbind() twice throws IllegalStateException.
 */
package com.melvoria.housekeeper.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvoria.housekeeper.R;

public class NewsFlipperView_ViewBinding<T extends NewsFlipperView> implements Unbinder {
  protected T target;

  @UiThread
  public NewsFlipperView_ViewBinding(T target, View source) {
    this.target = target;

    target.mFlipperView = Utils.findRequiredViewAsType(source, R.id.flipper_news, "field 'mFlipperView'", ViewFlipper.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mFlipperView = null;

    this.target = null;
  }
}
