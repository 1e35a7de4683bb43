/*
 * Sends debounced clicks on the apply view to target.openApplyInfo, which takes no argument, and
 * binds nothing into the activity's fields. unbind() only detaches that listener and clears
 * target.
 */
package com.melvoria.housekeeper.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvoria.housekeeper.R;

public class VoiceApplyActivity_ViewBinding<T extends VoiceApplyActivity> implements Unbinder {
  protected T target;

  private View applyButton;

  @UiThread
  public VoiceApplyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    applyButton = Utils.findRequiredView(source, R.id.iv_apply, "method 'onViewClicked'");
    applyButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openApplyInfo();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // With no activity fields to clear, the check reads this.target directly; a second unbind()
    // still throws here.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

    applyButton.setOnClickListener(null);
    applyButton = null;
    this.target = null;
  }
}
