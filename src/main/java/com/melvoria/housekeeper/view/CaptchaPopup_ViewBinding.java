/*
 * Binds the Captcha view with id captcha into a CaptchaPopup's captcha field, failing if the view
 * is absent. unbind() nulls that field and then the stored target, so a second unbind() throws.
 */
package com.melvoria.housekeeper.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.luozm.captcha.Captcha;
import com.melvoria.housekeeper.R;

public class CaptchaPopup_ViewBinding<T extends CaptchaPopup> implements Unbinder {
  protected T target;

  @UiThread
  public CaptchaPopup_ViewBinding(T target, View source) {
    this.target = target;

    target.captcha = Utils.findRequiredViewAsType(source, R.id.captcha, "field 'captcha'", Captcha.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.captcha = null;

    this.target = null;
  }
}
