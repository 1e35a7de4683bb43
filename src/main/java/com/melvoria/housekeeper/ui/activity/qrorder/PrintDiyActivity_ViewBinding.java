/*
 * Connects a PrintDiyActivity to its layout. The constructor looks up three RecyclerViews and a
 * TabLayout by id and stores them on the target, then wires the save button to submitPrintItems().
 * unbind() undoes this and may run only once, after construction.
 */
package com.melvoria.housekeeper.ui.activity.qrorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import com.google.android.material.tabs.TabLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvoria.housekeeper.R;

public class PrintDiyActivity_ViewBinding<T extends PrintDiyActivity> implements Unbinder {
  protected T target;

  private View btnSaveView;

  @UiThread
  public PrintDiyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an IllegalStateException naming the quoted text if the id is absent or
    // the view has another type. That text is used only in the message, so it can read 'rvT' while
    // the field is rvTop.
    target.rvTop = Utils.findRequiredViewAsType(source, R.id.rv_t, "field 'rvT'", RecyclerView.class);
    target.rvBottom = Utils.findRequiredViewAsType(source, R.id.rv_b, "field 'rvB'", RecyclerView.class);
    target.rvFooter = Utils.findRequiredViewAsType(source, R.id.rv_f, "field 'rvF'", RecyclerView.class);
    target.typeTabs = Utils.findRequiredViewAsType(source, R.id.tab_type, "field 'tabType'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submitPrintItems();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvTop = null;
    target.rvBottom = null;
    target.rvFooter = null;
    target.typeTabs = null;

    btnSaveView.setOnClickListener(null);
    btnSaveView = null;

    this.target = null;
  }
}
