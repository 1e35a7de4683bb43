/*
 * Binds a QrGoodSortActivity to its layout. Two RecyclerViews are stored on the target, and the
 * save button forwards clicks to handleClick(View). unbind() nulls both list fields, removes the
 * button's listener and drops the target, throwing if called again.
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

public class QrGoodSortActivity_ViewBinding<T extends QrGoodSortActivity> implements Unbinder {
  protected T target;

  private View btnSaveView;

  @UiThread
  public QrGoodSortActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.leftRecycler = Utils.findRequiredViewAsType(source, R.id.rvLeft, "field 'rvLeft'", RecyclerView.class);
    target.rightRecycler = Utils.findRequiredViewAsType(source, R.id.rvRight, "field 'rvRight'", RecyclerView.class);
    // The save button is not assigned to the target, so this class keeps it in btnSaveView to be
    // able to remove its listener in unbind().
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftRecycler = null;
    target.rightRecycler = null;

    btnSaveView.setOnClickListener(null);
    btnSaveView = null;

    this.target = null;
  }
}
