/*
 * Wires EventDetailActivity's back and chat-detail icons to no-argument activity methods. No views
 * become activity fields. Both listeners capture target, so unbind() must clear them to stop the
 * icons holding the activity.
 */
package com.melvoria.housekeeper.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvoria.housekeeper.R;

public class EventDetailActivity_ViewBinding<T extends EventDetailActivity> implements Unbinder {
  protected T target;

  private View backView;

  private View chatDetailView;

  @UiThread
  public EventDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler takes no argument, so the clicked view is not passed on to the activity.
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_chat_detail, "method 'onChatDetailClick'");
    chatDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // A tap on iv_chat_detail runs target.openPosActivity(). Only the quoted text appears in
        // the lookup's error if the id is missing.
        target.openPosActivity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // There are no target fields to clear here. target is read only so that a second unbind()
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    backView.setOnClickListener(null);
    backView = null;
    chatDetailView.setOnClickListener(null);
    chatDetailView = null;

    this.target = null;
  }
}
