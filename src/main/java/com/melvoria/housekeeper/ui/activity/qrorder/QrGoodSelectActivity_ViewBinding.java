/*
 * Binds a QrGoodSelectActivity to its layout. The save button is stored on the target and forwards
 * clicks to onViewClick(View), and two RecyclerViews are stored for the lists. unbind() clears all
 * three fields and the listener.
 */
package com.melvoria.housekeeper.ui.activity.qrorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvoria.housekeeper.R;

public class QrGoodSelectActivity_ViewBinding<T extends QrGoodSelectActivity> implements Unbinder {
  protected T target;

  private View btnSaveView;

  @UiThread
  public QrGoodSelectActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The button is bound before the lists, so a missing btn_save id throws before either list
    // field is set.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.actionButton = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.leftList = Utils.findRequiredViewAsType(source, R.id.rvLeft, "field 'rvLeft'", RecyclerView.class);
    target.rightList = Utils.findRequiredViewAsType(source, R.id.rvRight, "field 'rvRight'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionButton = null;
    target.leftList = null;
    target.rightList = null;

    // btnSaveView is the same View object as target.actionButton, kept here so the listener can
    // still be removed after the target's field has been cleared.
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;

    this.target = null;
  }
}
