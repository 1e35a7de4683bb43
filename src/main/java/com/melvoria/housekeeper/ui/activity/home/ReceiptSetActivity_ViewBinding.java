/*
 * Binds a ReceiptSetActivity's title TextView and status SwitchButton into its fields. Debounced
 * clicks on the download layout go to target.openDownload, which receives no view. unbind() nulls
 * both fields, detaches the listener and clears target, so a second call throws
 * IllegalStateException.
 */
package com.melvoria.housekeeper.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.suke.widget.SwitchButton;
import com.melvoria.housekeeper.R;

public class ReceiptSetActivity_ViewBinding<T extends ReceiptSetActivity> implements Unbinder {
  protected T target;

  private View downloadLayout;

  @UiThread
  public ReceiptSetActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // These lookups use the plain ids tv and switch_button. Whatever views carry those ids under
    // source are bound, and they must be a TextView and a SwitchButton.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.statusSwitch = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", SwitchButton.class);
    downloadLayout = Utils.findRequiredView(source, R.id.ll_download, "method 'onViewClicked'");
    downloadLayout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openDownload();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleText = null;
    target.statusSwitch = null;

    downloadLayout.setOnClickListener(null);
    downloadLayout = null;
    this.target = null;
  }
}
