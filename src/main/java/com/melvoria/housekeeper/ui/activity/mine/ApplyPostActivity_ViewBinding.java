/*
 * Binds ApplyPostActivity's TagFlowLayout and title text into its fields, and sends taps on the
 * back icon to closeActivity and taps on the submit button to submitApply. unbind reverses both
 * steps and may succeed once.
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
import com.zhy.view.flowlayout.TagFlowLayout;

public class ApplyPostActivity_ViewBinding<T extends ApplyPostActivity> implements Unbinder {
  protected T target;

  /**
   * These handles are kept only for unbind, since neither clickable view is stored on the target.
   */
  private View infoBackView;

  private View submitApplyView;

  @UiThread
  public ApplyPostActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The lookup throws unless the view at tfl_apply_pos is a TagFlowLayout or a subclass of it.
    target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tfl_apply_pos, "field 'mFlowApplyPos'", TagFlowLayout.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.tv_apply_title, "field 'mTvApplyTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_info_back, "method 'onBackClick'");
    infoBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit_apply, "method 'onSubmitApplyClick'");
    submitApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submitApply();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because this.target is cleared only at the end, a second call always reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tagFlowLayout = null;
    target.titleView = null;

    infoBackView.setOnClickListener(null);
    infoBackView = null;
    submitApplyView.setOnClickListener(null);
    submitApplyView = null;
    this.target = null;
  }
}
