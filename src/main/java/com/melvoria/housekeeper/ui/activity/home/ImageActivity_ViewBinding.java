/*
 * Binds ImageActivity's single ImageView to target.iv and clears it again on unbind().
 */
package com.melvoria.housekeeper.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvoria.housekeeper.R;

public class ImageActivity_ViewBinding<T extends ImageActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ImageActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup throws if iv is missing or is not an ImageView. The error text names field 'iv'.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Once bindings are cleared, target is null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.iv = null;

    this.target = null;
  }
}
