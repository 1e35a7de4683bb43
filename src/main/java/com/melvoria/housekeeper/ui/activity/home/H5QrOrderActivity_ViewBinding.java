/*
 * Binds H5QrOrderActivity's title text, progress bar and the LinearLayout meant to hold web
 * content. It also wires two icons: back goes to onBackClick() and close goes to onFinishClick().
 * These are separate no-argument methods, so the activity needs no id checks. unbind() nulls the
 * three fields, removes both listeners and then drops target.
 */
package com.melvoria.housekeeper.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvoria.housekeeper.R;

public class H5QrOrderActivity_ViewBinding<T extends H5QrOrderActivity> implements Unbinder {
  protected T target;

  private View backView;

  private View closeView;

  @UiThread
  public H5QrOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    // mWebLayout is typed as LinearLayout. A layout that declares web_layout as another view type
    // fails this cast.
    target.mWebLayout = Utils.findRequiredViewAsType(source, R.id.web_layout, "field 'mWebLayout'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
    // iv_close has its own handler, so back and close can act differently even though both only
    // report a tap.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onFinishClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFinishClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mTvTitle = null;
    target.mProgressBar = null;
    target.mWebLayout = null;

    // These listeners are removed after the fields are nulled. They reference target, and leaving
    // them set would keep the activity alive through the icons.
    backView.setOnClickListener(null);
    backView = null;
    closeView.setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}
