/*
 * Binds BoardSortActivity's left and right RecyclerViews and sends save-button taps to
 * confirmSave. unbind reverses this: it clears both list fields, detaches the save listener and
 * nulls target, which makes a repeated unbind throw.
 */
package com.melvoria.housekeeper.ui.activity.qrorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvoria.housekeeper.R;

public class BoardSortActivity_ViewBinding<T extends BoardSortActivity> implements Unbinder {
  protected T target;

  private View saveView;

  @UiThread
  public BoardSortActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Both lists are required; a missing rvLeft or rvRight id throws IllegalStateException here.
    target.leftRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvLeft, "field 'rvLeft'", RecyclerView.class);
    target.rightRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvRight, "field 'rvRight'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // confirmSave takes no view because only the save button is wired.
        target.confirmSave();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftRecyclerView = null;
    target.rightRecyclerView = null;

    // The listener holds target, so it is removed before the reference is dropped.
    saveView.setOnClickListener(null);
    saveView = null;

    this.target = null;
  }
}
