/*
 * Binds the logout screen: the account text becomes accountText, and taps on rl_login_out call
 * onLogoutClick with the tapped view. unbind clears both and allows only one call.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvoria.housekeeper.R;

public class LogoutActivity_ViewBinding<T extends LogoutActivity> implements Unbinder {
  protected T target;

  private View view1;

  @UiThread
  public LogoutActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.accountText = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    // The logout row is not exposed as a field. It is kept only in view1 so its listener can be
    // removed in unbind.
    view = Utils.findRequiredView(source, R.id.rl_login_out, "method 'onViewClicked'");
    view1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tapped view is forwarded, so onLogoutClick receives the rl_login_out row itself.
        target.onLogoutClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.accountText = null;

    view1.setOnClickListener(null);
    view1 = null;

    this.target = null;
  }
}
