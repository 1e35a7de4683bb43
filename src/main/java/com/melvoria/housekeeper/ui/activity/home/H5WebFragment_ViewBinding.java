/*
 * Binds H5WebFragment's status-bar spacer and WebView from the view the fragment passes in. There
 * are no click handlers. The fields point into that one view tree, so unbind() should run when the
 * view is torn down.
 */
package com.melvoria.housekeeper.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvoria.housekeeper.R;

public class H5WebFragment_ViewBinding<T extends H5WebFragment> implements Unbinder {
  protected T target;

  @UiThread
  public H5WebFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup is untyped, so any view type is accepted for id view. A missing id throws.
    target.statusBarView = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind() a second time throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.statusBarView = null;
    target.webView = null;

    this.target = null;
  }
}
